/*
 * Shows one teacher's detail page. load fetches the data for the id passed in the fragment
 * arguments, then createLoadSuccessView fills a header, a three-column grid of courses on sale and
 * a row of free-lesson tiles from that data. The two steps share mData, so load must have run and
 * left at least one entry before the view is built, and only the first entry is read. Sizes come
 * from the screen dimensions rather than from the layout.
 */
package com.syrilix.mba.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.adapter.SellingCourseAdapter;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.domain.LessonInfo;
import com.syrilix.mba.domain.TeacherInfo;
import com.syrilix.mba.protocol.TeacherDetailProtocol;
import com.syrilix.mba.utils.ImageLoader;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.view.LoadingPager;
import com.syrilix.mba.view.divider.SpaceItemDecoration;

import java.util.List;

public class TeacherDetailFragment extends BaseFragment<TeacherInfo.DataEntity> {

    @Bind(R.id.rl_head)
    RelativeLayout rl_head;
    @Bind(R.id.iv_head_teacher_detail)
    ImageView iv_head;
    @Bind(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @Bind(R.id.tv_read_count_teacher)
    TextView tv_read_count;
    @Bind(R.id.tv_personal_info)
    TextView tv_personal_info;
    @Bind(R.id.tv_teach_info)
    TextView tv_teach_info;
    @Bind(R.id.tv_teach_subject)
    TextView tv_teach_subject;

    @Bind(R.id.rv_selling_course)
    RecyclerView rv_selling_course;
    @Bind(R.id.ll_free_lesson_container)
    LinearLayout ll_free_lesson;

    @Override
    protected int getInjectRes() {
        return R.layout.fragment_teacher_detail;
    }

    @Override
    protected View createLoadSuccessView() {
        initView();
        return mView;
    }

    @Override
    protected LoadingPager.LoadResult load() {
        // Without arguments nothing is fetched and check judges whatever mData already holds; the
        // teacher id is stored under the key "bundle".
        if(getArguments() != null){
            String teacherId = getArguments().getString("bundle");
            mData = new TeacherDetailProtocol(teacherId).load();
        }

        return check(mData);
    }

    /**
     * 初始化将数据显示到界面上
     */
    private void initView() {

        initHeadView(mData.get(0));

        initSellingCourse(mData.get(0).sellingCourseData);

        initFreeLesson(mData.get(0).freeLessonData);
    }

    private void initFreeLesson(List<TeacherInfo.DataEntity.FreeLessonData> data) {

        //数据可用且有子View时才显示
        if(checkDataAvailable(data) && ll_free_lesson.getChildCount() != 0 ){
            // Only RelativeLayout children take items, in child order, while items remain. With
            // three tiles and two items, the first two are shown and filled and the third is left
            // as it was; other child types are skipped without using an item.
            int shown = 0;
            int childCount = ll_free_lesson.getChildCount();

            for (int i=0; i<childCount; i++){
                View childAt = ll_free_lesson.getChildAt(i);
                if(childAt instanceof RelativeLayout && shown < data.size()){

                    UIUtil.setViewVisibility(childAt,true);

                    //设置高度
                    childAt.getLayoutParams().height = (int) (getItemWidth() / 1.37 + 0.5);

                    ImageView iv_item = (ImageView) childAt.findViewById(R.id.iv_item);
                    String uri = data.get(shown).img;
                    ImageLoader.loadToImg(NetUtil.getImgUrl(uri),iv_item);

                    iv_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIUtil.gotoAuditionPlayer();
                        }
                    });

                    shown++;
                }
            }
        }

    }

    /**
     * Width of one of three tiles: the screen width less 24 dp padding on each side and three 4 dp
     * gaps, divided by 3. The division is on ints, so any remainder is dropped; if dip2px gives 72
     * and 12, a 1080 px screen gives (1080 - 144 - 36) / 3 = 300.
     */
    private double getItemWidth(){
        int paddingLeftAndRight = UIUtil.dip2px(24) * 2;
        int itemDivider = UIUtil.dip2px(4) * 3;
        return (UIUtil.getScreenWidth() - paddingLeftAndRight - itemDivider) / 3;
    }

    private void initSellingCourse(List<LessonInfo.DataEntity> data) {
        if(checkDataAvailable(data)){

            SellingCourseAdapter adapter = new SellingCourseAdapter(mContext, data);
            GridLayoutManager lm = new GridLayoutManager(mContext,3);
            rv_selling_course.setLayoutManager(lm);
            rv_selling_course.setAdapter(adapter);
            rv_selling_course.addItemDecoration(new SpaceItemDecoration());

            // Turns off nested scrolling for the grid.
            rv_selling_course.setNestedScrollingEnabled(false);

        }


    }

    private void initHeadView(TeacherInfo.DataEntity data) {

        //头图高度
        int headHeight = (int) (UIUtil.getScreenHeight() / 6.34 + 0.5);
        rl_head.getLayoutParams().height = headHeight;

        //头像的大小
        ViewGroup.LayoutParams lp = iv_head.getLayoutParams();
        lp.width = lp.height = (int) (headHeight / 1.5);

        //加载图片
        ImageLoader.loadToImg(NetUtil.getImgUrl(data.headImg), iv_head);

        tv_teacher_name.setText(data.name);

        tv_read_count.setText(String.format("√ %s人已阅", data.readCount));

        tv_personal_info.setText(data.profile);
        tv_teach_info.setText(data.teachInfo);
        tv_teach_subject.setText(data.teachSub);

    }
}
