/*
 * Builds the home page from HomeInfo data: load fetches it through MainHomeProtocol into mHomeData
 * and hands it to check, and createLoadSuccessView then fills the bound views from it and plays an
 * entry animation. The carousel is a ViewPager advanced by a Runnable that reposts itself on the
 * UI handler. The touch listener pauses it through vpOnTouchMode, onStop removes it, and onStart
 * rebuilds the carousel whenever data is present. Indicator dots in ll_indicator follow the
 * selected page modulo the entry count. The buy-navigation row and the teacher list are inflated
 * once, guarded by their containers' child counts.
 */
package com.syrilix.mba.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.adapter.CarouselAdapter;
import com.syrilix.mba.adapter.NewsAdapter;
import com.syrilix.mba.adapter.PeopleLikeAdapter;
import com.syrilix.mba.adapter.TodayRecommendAdapter;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.domain.HomeInfo;
import com.syrilix.mba.domain.TeacherItem;
import com.syrilix.mba.protocol.MainHomeProtocol;
import com.syrilix.mba.utils.ImageLoader;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.view.LoadingPager;
import com.syrilix.mba.view.divider.DividerGridItemDecoration;
import com.syrilix.mba.view.divider.SpaceItemDecoration;

import java.util.List;

/**
 * 主页的相关界面实现
 */
public class MainHomeFragment extends BaseFragment<String> {


    /**
     * These fields are filled by MainHomeFragment$$ViewBinder, which is why they are not private:
     * ButterKnife cannot assign private fields.
     */
    @Bind(R.id.vp_carousel)
    ViewPager vp_carousel;
    @Bind(R.id.ll_indicator)
    LinearLayout ll_indicator;
    /**
     * Shows buyNaviTitle and is bound from the generic tv_navi_title id.
     */
    @Bind(R.id.tv_navi_title)
    TextView tv_buy_navigation;
    /**
     * Receives the inflated buy-navigation items, at most six.
     */
    @Bind(R.id.ll_container)
    LinearLayout ll_buy_navigation;
    @Bind(R.id.gv_news_recommend)
    GridView gv_news_recommend;
    @Bind(R.id.rv_news)
    RecyclerView rv_news;
    @Bind(R.id.ll_know_teachers)
    LinearLayout ll_know_teachers;
    /**
     * Only given a click listener, which opens the full teacher list.
     */
    @Bind(R.id.rl_more_teachers)
    View rl_more_teachers;
    @Bind(R.id.rv_people_like)
    RecyclerView rv_people_like;

    /**
     * Read by initView, onStart and the carousel page listener; onStart checks it for null, while
     * initView needs it set.
     */
    private HomeInfo.DataEntity mHomeData = null;//获取的网络数据

    /**
     * Created once by initCarouselView and reused, so removeCallbacks finds the same instance that
     * was posted.
     */
    private Runnable autoCarouselRunnable;
    /**
     * Written by the carousel touch listener and read by the Runnable; mode 2 makes the next tick
     * skip its advance and reset the mode to 0.
     */
    private int vpOnTouchMode; //0:自动轮播, 1:被触摸,自动轮播停止, 2:手指抬起,下一次后恢复自动轮播

    /**
     * Six slots: the first five take buyNaviData entries 0 to 4, those without an entry are left
     * out, and the last is the audition course.
     */
    private int[] mBuyNavigationImgData={R.mipmap.ic_buy_navi_36dp_01,R.mipmap.ic_buy_navi_36dp_02,R.mipmap.ic_buy_navi_36dp_03,R.mipmap.ic_buy_navi_36dp_04,R.mipmap.ic_buy_navi_36dp_05,R.mipmap.ic_buy_navi_36dp_06};//购买导航的图片

    /**
     * Six news icons, handed to NewsAdapter together with the home_frag_news_names strings.
     */
    private int[] mNewsImgs=new int[]{R.mipmap.ic_news_24dp_01,R.mipmap.ic_news_24dp_02,R.mipmap.ic_news_24dp_03,R.mipmap.ic_news_24dp_04,R.mipmap.ic_news_24dp_05,R.mipmap.ic_news_24dp_06};

    /**
     * Holds one dot per carousel entry, built by initIndicator; it stays null until mHomeData
     * holds a non-empty carousel list and ll_indicator is bound.
     */
    private ImageView[] mIndicators;

    @Override
    protected int getInjectRes() {
        return R.layout.fragment_home;
    }



    /**
     * Fills every section from mHomeData, so load must already have set it. It then starts the
     * entry animation and returns mView.
     */
    @Override
    protected View createLoadSuccessView() {
        initView();
        startAnimation();
        return mView;
    }


    @Override
    protected LoadingPager.LoadResult load() {

        mHomeData = new MainHomeProtocol().load();//可以为null

        // The result of check becomes this page's LoadResult; createLoadSuccessView later reads
        // the same mHomeData.
        return check(mHomeData);
    }

    /**
     * 标题栏从上方滑入,结束后页面内容从下方弹入
     */
    private void startAnimation() {
        View toolBarTitleView = mContext.getTitleView();

        // With no title view, or below Ice Cream Sandwich, both views keep their laid-out
        // positions and nothing animates.
        if (toolBarTitleView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            //先把标题栏向上移出一个actionbar的高度
            int actionbarSize = UIUtil.dip2px(56);//这里写死了56
            toolBarTitleView.setTranslationY(-actionbarSize);

            // Moving the content down a full screen height keeps it out of sight until the second
            // animation brings it back.
            mView.setTranslationY(UIUtil.getScreenHeight() );//内容移到屏幕下方

            //延时500毫秒后,用400毫秒回到原点
            toolBarTitleView.animate()
                    .translationY(0)//移动到原点
                    .setDuration(400)
                    .setStartDelay(500)
                    .setListener(new AnimatorListenerAdapter() {//监听
                        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                        @Override
                        public void onAnimationEnd(Animator animation) {//当动画完成时调用
                            // Starts only when the title has finished, so the content begins
                            // moving 900 ms after the start (500 ms delay plus 400 ms). It settles
                            // 500 ms later, overshooting slightly with tension 1.0.
                            mView.animate()
                                    .translationY(0)//移动到原来位置
                                    .setDuration(500)
                                    .setInterpolator(new OvershootInterpolator(1.0f))
                                    .start();
                        }
                    }).start();
        }
    }

    @Override
    public void onStop() {
        // Stops the auto-advance while stopped; onStart reposts it through initCarouselView.
        removeRunnable(autoCarouselRunnable);
        super.onStop();
    }

    /**
     * The null check is needed because the Runnable does not exist until the carousel has been
     * built once.
     */
    private void removeRunnable(Runnable runnable) {
        if (runnable != null) {
            UIUtil.getHandler().removeCallbacks(runnable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Before load has set mHomeData nothing happens here. After a stop, it rebuilds the
        // adapter, start page and listeners, and reposts the Runnable.
        if (mHomeData!=null&&mHomeData.carouselData!=null) {
            initCarouselView(mHomeData.carouselData);

        }
    }

    private void initView() {

        // Must run after mHomeData is set, and before the carousel: a page listener that onStart
        // added already reads mIndicators when initCarouselView selects page 20. Later calls do
        // nothing once mIndicators exists.
        initIndicator();

        //轮播图
        initCarouselView(mHomeData.carouselData);

        // The title and items both come from mHomeData; an empty item list leaves the title unset
        // too.
        initBuyNavigation(mHomeData.buyNaviTitle,mHomeData.buyNaviData);

        initRecommendView(mHomeData.recommendData);

        // Uses only bundled icons and strings, not mHomeData.
        initNews();

        initKnowTeachers(mHomeData.teachersData);

        initPeopleLike(mHomeData.peopleLikeData);
    }

    /**
     * 轮播图
     */
    private void initCarouselView(List<HomeInfo.DataEntity.CarouselData> data) {
        // Missing or empty data, or an unbound pager, leaves the carousel untouched and posts no
        // Runnable.
        if (data != null &&data.size() != 0&&vp_carousel!=null) {

            int screenWidth=UIUtil.getScreenWidth();
            if(screenWidth>0){
                // Height is width / 2.5, rounded: a 1080 px wide screen gives 1080 / 2.5 + 0.5 =
                // 432.5, cut to 432 px.
                vp_carousel.getLayoutParams().height=(int) ((screenWidth/2.5)+0.5);
            }

            CarouselAdapter carouselAdapter = new CarouselAdapter(mContext, data);
            // With three entries the start item is (20 + 2) / 3 * 3 = 21, and 21 % 3 = 0; with one
            // entry it is 20.
            vp_carousel.setAdapter(carouselAdapter);
            // Starts at the first page from 20 on that shows entry 0, as the first indicator dot
            // does, rather than at 0; onPageSelected reduces the position modulo the list size.
            vp_carousel.setCurrentItem((20 + data.size() - 1) / data.size() * data.size());

            if (autoCarouselRunnable == null) {
                // On each tick the Runnable either advances one page, skips because a finger is
                // down, or skips once after a lift.
                autoCarouselRunnable = new Runnable() {

                    @Override
                    public void run() {

                        // After a lift the first tick only resets the mode, so the next advance
                        // comes on the tick after, between 5 and 10 s after release.
                        if (vpOnTouchMode != 1) {
                            if (vpOnTouchMode == 0) {
                                // The item index only grows and never wraps; onPageSelected maps
                                // it back onto the entry list.
                                vp_carousel.setCurrentItem(vp_carousel.getCurrentItem() + 1, true);

                            }
                            if (vpOnTouchMode == 2) {
                                vpOnTouchMode = 0;
                            }
                        }

                        // Reposts itself every 5000 ms whatever the mode, so the loop only ends
                        // when onStop removes it.
                        UIUtil.getHandler().postDelayed(autoCarouselRunnable, 2000 + 3000);//应该延时一定时间继续
                    }
                };
            }
            //先移除已有的任务,避免重复轮播
            removeRunnable(autoCarouselRunnable);
            // The first automatic advance comes 5000 ms after the carousel is built.
            UIUtil.getHandler().postDelayed(autoCarouselRunnable, 2000 + 3000);


            vp_carousel.clearOnPageChangeListeners();//先移除上次添加的监听,避免重复
            vp_carousel.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Uses mHomeData.carouselData rather than the data argument, and onStart and
                    // initView both pass that same list. With three entries, page 22 lights dot 1.
                    int selected = position % mHomeData.carouselData.size();

                    for (int i = 0; i < mIndicators.length; i++) {
                        ImageView iv = mIndicators[i];
                        iv.setBackgroundResource(i == selected ? R.drawable.indicator_focused : R.drawable.indicator_default_black);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // setOnTouchListener replaces any earlier listener, so rebuilding in onStart does not
            // stack them.
            vp_carousel.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN://被触摸

                            vpOnTouchMode = 1;

                            break;
                        // A cancelled gesture counts as a lift, so auto-advance also resumes when
                        // no ACTION_UP arrives.
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP://手指抬起
                            vpOnTouchMode = 2;

                            break;
                    }
                    return false;//不消费事件,点击事件才能继续传递
                }
            });
        }

    }

    /**
     * 动态生成indicator
     */
    private void initIndicator() {
        // Needs a non-empty carousel list and a bound ll_indicator. The array's length then equals
        // the carousel size, which onPageSelected relies on when it compares indexes.
        if (mHomeData!=null&&mHomeData.carouselData!=null&&mHomeData.carouselData.size() != 0 && ll_indicator != null && mIndicators == null) {
            mIndicators = new ImageView[mHomeData.carouselData.size()];
            for (int i = 0; i < mIndicators.length; i++) {
                ImageView imgView = new ImageView(mContext);
                int dimens = UIUtil.getDimens(R.dimen.margin_4dp);

                int width = (int) (dimens * 1.5);
                // Each dot is 1.5 times the dimension on each side, with that dimension as its
                // margin; a dimension of 8 px gives 12 x 12 px dots spaced 16 px apart.
                int height = (int) (dimens * 1.5);

                LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(width, height);
                params_linear.setMargins(dimens, dimens, dimens, dimens);
                imgView.setLayoutParams(params_linear);

                mIndicators[i] = imgView;
                if (i == 0) {

                    // Dot 0 starts focused because the carousel's start page shows entry 0.
                    mIndicators[i].setBackgroundResource(R.drawable.indicator_focused);
                } else {

                    mIndicators[i].setBackgroundResource(R.drawable.indicator_default_black);
                }

                ll_indicator.addView(mIndicators[i]);
            }
        }
    }

    /**
     * 设置购买导航
     */
    private void initBuyNavigation(String title, List<HomeInfo.DataEntity.BuyNaviData> data) {

        // With no items, neither the title nor the audition slot is shown.
        if(data!=null&&data.size()!=0) {
            tv_buy_navigation.setText(title);

            LayoutInflater inflater = LayoutInflater.from(mContext);

            // Once the row is filled, later calls leave it as it is even if data has changed.
            if (ll_buy_navigation.getChildCount() == 0) {//不至于添加重复项

                for (int i = 0; i < mBuyNavigationImgData.length; i++) {

                    // Inflated against the row for its layout params but not attached; it is added
                    // below only if it is kept.
                    View view = inflater.inflate(R.layout.item_home_buy_navigation, ll_buy_navigation, false);
                    ImageView iv = (ImageView) view.findViewById(R.id.iv);
                    TextView tv = (TextView) view.findViewById(R.id.tv);

                    iv.setImageResource(mBuyNavigationImgData[i]);

                    final boolean finalIsLastItem = (i == mBuyNavigationImgData.length - 1);
                    // With three entries, items 0 to 2 show them, 3 and 4 are dropped and 5 is the
                    // audition course, four views in all. Entries past index 4 are never shown.
                    if (!finalIsLastItem && i >= data.size()) continue;
                    String auditionCourse = UIUtil.getString(R.string.audition_course);

                    HomeInfo.DataEntity.BuyNaviData subject=null;
                    if(finalIsLastItem) {

                        tv.setText(auditionCourse);
                    }else{
                        // Only reached for i below five and below data's size.
                        subject = data.get(i);

                        tv.setText(subject.subTitle);


                    }

                    // Null for the audition slot, whose click branch never reads it.
                    final HomeInfo.DataEntity.BuyNaviData finalSubject = subject;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            if (finalIsLastItem) {

                                UIUtil.gotoAuditionPlayer();
                            }else{

                                // Opens CourseFragment for this subject, passing its subId and
                                // subTitle.
                                UIUtil.gotoDetailActivity(finalSubject.subId, CourseFragment.class,finalSubject.subTitle);
                            }

                        }
                    });

                    ll_buy_navigation.addView(view);
                }
            }
        }
    }

    /**
     * An empty or missing list leaves the grid's adapter unset.
     */
    private void initRecommendView(List<HomeInfo.DataEntity.RecommendData> data) {
        //传递数据
        if(data!=null&&data.size()!=0){

            TodayRecommendAdapter adapter = new TodayRecommendAdapter(mContext, data);
            gv_news_recommend.setAdapter(adapter);
        }

    }

    private void initNews() {

        String[] newsNames = UIUtil.getStringArray(R.array.home_frag_news_names);

        NewsAdapter newsAdapter = new NewsAdapter(mContext, mNewsImgs, newsNames);

        // Lays the news items out in two columns.
        RecyclerView.LayoutManager lm = new GridLayoutManager(mContext, 2);
        rv_news.setLayoutManager(lm);
        rv_news.setAdapter(newsAdapter);
        rv_news.invalidateItemDecorations();
        rv_news.addItemDecoration(new DividerGridItemDecoration(mContext));
        // Stops the list from taking part in nested scrolling with its parents.
        rv_news.setNestedScrollingEnabled(false);

    }



    /**
     * Adds one inflated row per teacher, in list order, but only while ll_know_teachers is still
     * empty.
     */
    private void initKnowTeachers(List<TeacherItem.DataEntity> data) {
        if(data!=null&&data.size()!=0) {

            LayoutInflater inflater = LayoutInflater.from(mContext);

            if (ll_know_teachers.getChildCount() == 0) {//不至于添加重复项

                for (int i = 0; i < data.size(); i++) {

                    View view = inflater.inflate(R.layout.item_home_teacher, ll_know_teachers, false);
                    ImageView iv = (ImageView) view.findViewById(R.id.iv_teacher);
                    TextView tv_teacher = (TextView) view.findViewById(R.id.tv_teacher_title);
                    TextView tv_teacher_name = (TextView) view.findViewById(R.id.tv_teacher_name);

                    // Final so each row's click listener keeps its own teacher.
                    final  TeacherItem.DataEntity teacher = data.get(i);


                    // NetUtil builds the image URL from headImg, and ImageLoader loads it into the
                    // row's image view.
                    ImageLoader.loadToImg(NetUtil.getImgUrl(teacher.headImg),iv); //设置老师的头像
                    tv_teacher_name.setText(teacher.name);//设置名称
                    tv_teacher.setText(teacher.jobTitle);//设置头衔

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //跳到教师详情界面
                            UIUtil.gotoDetailActivity(teacher.teacherId, TeacherDetailFragment.class, "教师详情");
                        }
                    });

                    ll_know_teachers.addView(view);
                }

                // Set inside the child-count guard, so it is attached on the first fill only, and
                // not at all when there are no teachers.
                rl_more_teachers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //跳到了解名师界面
                        UIUtil.gotoDetailActivity(null, TeachersFragment.class, "了解名师");
                    }
                });
            }
        }
    }

    private void initPeopleLike(List<HomeInfo.DataEntity.PeopleLikeData> data) {
        if(data!=null&&data.size()!=0) {

            PeopleLikeAdapter newsAdapter = new PeopleLikeAdapter(mContext, data);

            // Three columns, spaced by SpaceItemDecoration; nested scrolling is turned off, as for
            // the news list.
            RecyclerView.LayoutManager lm = new GridLayoutManager(mContext, 3);
            rv_people_like.setLayoutManager(lm);
            rv_people_like.setAdapter(newsAdapter);
            rv_people_like.invalidateItemDecorations();
            rv_people_like.addItemDecoration(new SpaceItemDecoration());
            rv_people_like.setNestedScrollingEnabled(false);
        }
    }




}
