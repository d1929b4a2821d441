/*
 * Renders one lesson with its list price struck through, its discounted price and one button whose
 * role depends on the lesson. When ccfree or payment is 1, the button plays the course and the
 * prices are hidden. Otherwise the button buys: a user who is not logged in is sent to login
 * first, and anyone else goes to the order detail page. refreshView and onClick test the same
 * condition on mData, so the label and the action stay in step.
 */
package com.syrilix.mba.holder;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseApplication;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.domain.CourseInfo;
import com.syrilix.mba.domain.LessonInfo;
import com.syrilix.mba.fragment.OrderDetailFragment;
import com.syrilix.mba.utils.ImageLoader;
import com.syrilix.mba.utils.LogUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.ToastUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.view.MyButton;

public class LessonHolder extends BaseHolder<LessonInfo.DataEntity> implements View.OnClickListener {

    @Bind(R.id.iv_my_course)
    ImageView iv_lesson;

    @Bind(R.id.tv_lesson_title)
    TextView tv_title;

    @Bind(R.id.tv_lesson_price)
    TextView tv_price;

    @Bind(R.id.tv_lesson_yPrice)
    TextView tv_yPrice;

    @Bind(R.id.btn_buy)
    MyButton btn_buy;


    public LessonHolder(BaseActivity c, View v) {
        super(c, v);
    }

    @Override
    protected void refreshView() {

        ImageLoader.loadToImg(NetUtil.getImgUrl(mData.img),R.mipmap.selling_course,R.anim.abc_fade_in,iv_lesson);

        String price_format = "价格%s元";
        String yPrice_format = "优惠价%s元";

        tv_title.setText(mData.title);
        tv_price.setText(String.format(price_format,mData.price));
        // ORs the strike-through flag into the existing paint flags, so repeated refreshes leave
        // it set once and keep the other flags.
        tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_yPrice.setText(String.format(yPrice_format,mData.yprice));

        //ccfree或payment为1时改为播放，不显示价格
        if(mData.ccfree==1||mData.payment==1){
            btn_buy.setText("播放");
            //使布局相同
            tv_price.setVisibility(View.INVISIBLE);
            tv_yPrice.setVisibility(View.INVISIBLE);
            btn_buy.setColor(UIUtil.getColor(R.color.green_main));
        } else {
            btn_buy.setText("购买");
            // Visibility and colour are set in both branches so nothing from an earlier item
            // remains if the same views are refreshed again.
            tv_price.setVisibility(View.VISIBLE);
            tv_yPrice.setVisibility(View.VISIBLE);
            btn_buy.setColor(UIUtil.getColor(R.color.main));
        }

        btn_buy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if(mData.ccfree==1||mData.payment==1){

            // The player gets a new course entry built from the lesson's bid and the current
            // toolbar title, with 0 as the second argument.
            CourseInfo.DataEntity courseData = new CourseInfo.DataEntity();
            courseData.courseName = mContext.getToolbarTitle();
            courseData.courseId = mData.bid;
            LogUtil.d(TAG,"data.courseId="+courseData.courseId);
            UIUtil.gotoCCPlayer(courseData,0);

        } else if(!BaseApplication.hasLoginOn){
            ToastUtil.showToast("未登录，请先登录");
            UIUtil.gotoLoginActivity();
        } else {
            UIUtil.gotoDetailActivity(mData,OrderDetailFragment.class,"订单详情");
        }
    }
}
