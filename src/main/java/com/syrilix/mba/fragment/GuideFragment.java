/*
 * Runs a first-launch guide: a ViewPager swipes through three full-screen images, a dot row marks
 * the current page, and a go-home button is shown on the last page. Pages and dots are built once
 * in createLoadSuccessView, and onPageSelected keeps the dots and the button in step with the
 * pager. Tapping the button opens MainActivity, records that the guide was seen and closes the
 * host. Nothing is loaded, so load returns null and the loading progress is turned off.
 */
package com.syrilix.mba.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.activity.DetailActivity;
import com.syrilix.mba.activity.MainActivity;
import com.syrilix.mba.adapter.GuideAdapter;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.utils.SharedUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.animation.transformer.DepthPageTransformer;
import com.syrilix.mba.view.LoadingPager;
import com.syrilix.mba.view.MyButton;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends BaseFragment<String> implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @Bind(R.id.vp)
    ViewPager mViewPager;
    @Bind(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @Bind(R.id.btn_go_home)
    MyButton btn_go_home;

    /**
     * Each entry gives one page and one dot; adding an image here adds both.
     */
    private int[] mGuideImages = new int[]{
            R.mipmap.ic_guide_01,
            R.mipmap.ic_guide_02,
            R.mipmap.ic_guide_03
    };
    private List<View> mViewList;
    private ImageView[] mIndicators;

    @Override
    protected boolean showLoadingProgress() {
        return false;
    }

    @Override
    protected int getInjectRes() {
        return R.layout.fragment_guide;
    }

    @Override
    protected View createLoadSuccessView() {
        initView();
        return mView;
    }

    private void initView() {
        // Must run before initIndicator, which sizes the dot array from mViewList.
        initViewList();
        initIndicator();
        btn_go_home.setOnClickListener(this);
        ((DetailActivity) mContext).hideToolbar();
        GuideAdapter mAdapter = new GuideAdapter(mViewList);
        mViewPager.setAdapter(mAdapter);
        // The true argument asks the pager to draw its pages in reverse order.
        mViewPager.setPageTransformer(true, new DepthPageTransformer());
        mViewPager.addOnPageChangeListener(this);
    }

    private void initViewList() {
        mViewList = new ArrayList<>();
        for (int mGuideImage : mGuideImages) {
            ImageView iv = new ImageView(mContext);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(mGuideImage);
            mViewList.add(iv);
        }
    }

    private void initIndicator() {
        mIndicators = new ImageView[mViewList.size()];
        for (int i = 0; i < mIndicators.length; i++) {
            ImageView imgView = new ImageView(mContext);
            // Each dot is a square margin_8dp wide, with the same margin on every side.
            int dimens = UIUtil.getDimens(R.dimen.margin_8dp);
            LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(dimens, dimens);
            params_linear.setMargins(dimens, dimens, dimens, dimens);
            imgView.setLayoutParams(params_linear);
            mIndicators[i] = imgView;
            // Only the first dot starts focused, matching the pager's initial page 0.
            if (i == 0) {
                mIndicators[i].setBackgroundResource(R.drawable.indicator_focused);
            } else {
                mIndicators[i]
                        .setBackgroundResource(R.drawable.indicator_default_black);
            }
            ll_indicator.addView(mIndicators[i]);
        }
    }

    @Override
    protected LoadingPager.LoadResult load() {
        return null;
    }

    private void onIndicatorFocused(int position) {
        for (int i = 0; i < mIndicators.length; i++) {
            ImageView iv = mIndicators[i];
            iv.setBackgroundResource(i == position ? R.drawable.indicator_focused
                    : R.drawable.indicator_default_black);
        }
        // With three images the last position is 2, so the button is visible only while page 2 is
        // selected. Before the first page change, its state comes from the layout.
        boolean isLast = (position == mViewList.size() - 1);
        UIUtil.setViewVisibility(btn_go_home, isLast);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        onIndicatorFocused(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_home:
                UIUtil.startActivity(new Intent(mContext, MainActivity.class));
                // Stores is_first_login as false, then finish closes the guide so Back does not
                // return to it.
                SharedUtil.putBoolean("is_first_login", false);
                mContext.finish();
                break;
        }
    }
}
