package com.syrilix.mba.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.domain.HomeInfo;
import com.syrilix.mba.fragment.LessonFragment;
import com.syrilix.mba.fragment.PointShopFragment;
import com.syrilix.mba.fragment.TeachersFragment;
import com.syrilix.mba.utils.ImageLoader;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless image carousel. Each data item owns one ImageView, or several when there are fewer than
 * four items, and the virtual pages that map to that item reuse them in turn, so no views are
 * created while paging.
 */
public class CarouselAdapter extends PagerAdapter {
    private List<ImageView> mViews;
    private List<HomeInfo.DataEntity.CarouselData> mData;
    private BaseActivity mContext;

    public CarouselAdapter(BaseActivity context, List<HomeInfo.DataEntity.CarouselData> imageData) {
        mContext = context;
        mData = imageData;
        initViewList();
    }

    @Override
    public int getCount() {
        //返回一个非常大值，让它轮播起来
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 items, virtual page 7 shows item 1. An empty data list makes initViewList throw.
        final int realPosition = getPosition(position);
        final HomeInfo.DataEntity.CarouselData data = mData.get(realPosition);
        ImageView imageView = mViews.get(position % mViews.size());
        ImageLoader.loadToImg(NetUtil.getImgUrl(data.img), imageView);
        container.addView(imageView);
        // Set again on every instantiation, replacing the listener left on the same shared view.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCarouselItemClick(data);
            }
        });
        return imageView;
    }

    private void onCarouselItemClick(HomeInfo.DataEntity.CarouselData data) {
        // Types other than 0 to 3 fall through, so the tap does nothing.
        switch (data.type) {
            case 0://课程推荐
                UIUtil.gotoDetailActivity(data.param, LessonFragment.class, UIUtil.getString(R.string.course_recommend));
                break;
            case 1://了解老师
                UIUtil.gotoDetailActivity(null, TeachersFragment.class, UIUtil.getString(R.string.get_to_know_the_teachers));
                break;
            case 2://积分商城
                UIUtil.gotoDetailActivity(null, PointShopFragment.class, UIUtil.getString(R.string.point_shop));
                break;
            case 3://视频播放
                UIUtil.gotoAuditionPlayer();
                break;
        }
    }

    private void initViewList() {
        mViews = new ArrayList<>();
        // A whole number of views per item and at least four: the pager keeps three pages and may
        // add a fourth before it removes one, and no two of them may share a view.
        for (int i = 0; i < (mData.size() + 3) / mData.size() * mData.size(); i++) {
            mViews.add(createImageView());
        }
    }

    /**
     * 获得真正要显示的位置
     *
     * @param position 不断累加,循环展示
     * @return 要展示的数据的位置（即URL链接的位置）
     */
    private int getPosition(int position) {
        return position % mData.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position % mViews.size()));
    }

    private ImageView createImageView() {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;

    }
}
