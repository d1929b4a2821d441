/*
 * Shows at most six lessons as cards in a RecyclerView, each card sized to a third of the screen
 * width less padding. onCreateViewHolder inflates the card, and MyViewHolder finds its views and
 * resizes the card once. onBindViewHolder loads the image and title and sets the buy button from
 * the payment flag. An unpaid lesson's button opens the order details with the lesson entity; a
 * paid one is grey and not clickable.
 */
package com.syrilix.mba.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.domain.CourseInfo;
import com.syrilix.mba.domain.LessonInfo;
import com.syrilix.mba.fragment.OrderDetailFragment;
import com.syrilix.mba.utils.ImageLoader;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.view.MyButton;

import java.util.List;

public class SellingCourseAdapter extends RecyclerView.Adapter<SellingCourseAdapter.MyViewHolder> {
    private BaseActivity mContext;
    /**
     * Held by reference; getItemCount reads it without a check, so it must not be null.
     */
    private final List<LessonInfo.DataEntity> mData;

    public SellingCourseAdapter(BaseActivity mContext, List<LessonInfo.DataEntity> data) {
        this.mContext = mContext;
        mData = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_selling_course_teacher_detail, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Positions past the end of the list bind nothing.
        if (mData != null && mData.size() > position) {
            final LessonInfo.DataEntity data = mData.get(position);
            ImageLoader.loadToImg(NetUtil.getImgUrl(data.img), R.mipmap.selling_course,
                    holder.iv_selling_course_img);
            holder.tv_course.setText(data.title);
            //支付判断
            if (data.payment == 0) { //如果没有购买就是没有支付
                holder.btn_buy.setText("购买课程");
                holder.btn_buy.setColor(UIUtil.getColor(R.color.main));
                holder.btn_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Payment is checked again at click time. A non-zero value opens the
                        // player with the lesson's bid and title, passing 0.
                        if (data.payment == 0) {
                            UIUtil.gotoDetailActivity(data, OrderDetailFragment.class, "订单详情");
                        } else {
                            CourseInfo.DataEntity courseData = new CourseInfo.DataEntity();
                            courseData.courseId = data.bid;
                            courseData.courseName = data.title;
                            UIUtil.gotoCCPlayer(courseData, 0);
                        }
                    }
                });
            } else {
                holder.btn_buy.setColor(UIUtil.getColor(R.color.grey));
                holder.btn_buy.setText("已购买");
                holder.btn_buy.setClickable(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Caps the rows at six: 10 lessons show 6, and 4 lessons show 4.
        return mData.size() <= 6 ? mData.size() : 6;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_selling_course_img;
        private CardView cv_selling_course;
        private TextView tv_course;
        private MyButton btn_buy;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_selling_course_img = (ImageView) itemView.findViewById(R.id.iv_selling_course_img);
            cv_selling_course = (CardView) itemView.findViewById(R.id.cv_selling_course);
            tv_course = ((TextView) itemView.findViewById(R.id.tv_course));
            btn_buy = ((MyButton) itemView.findViewById(R.id.btn_buy));
            // The card is resized once per holder, when it is created, not on each bind.
            measureItemView(cv_selling_course);
        }

        /**
         * Width is the screen width minus side padding and one divider, divided by 3 and rounded;
         * height is width / 1.5. For example, with a 1080 screen and dimensions of 72 and 12:
         * (1080-72-12)/3+0.5 = 332.5, truncated to 332, and the height is 221. The params object
         * is changed in place.
         */
        private void measureItemView(CardView cardView) {
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            int screenWidth = UIUtil.getScreenWidth();
            double paddingLeftAndRight = UIUtil.getDimens(R.dimen.margin_24dp);
            double itemDivider = UIUtil.getDimens(R.dimen.margin_4dp);
            layoutParams.width = (int) ((screenWidth - paddingLeftAndRight - itemDivider) / 3.0 + 0.5);
            layoutParams.height = (int) (layoutParams.width / 1.5);
        }
    }
}
