/*
 * Shows the point shop. load() fetches one PointShopInfo entity, and on success its lessons fill a
 * two-column grid and its coupons fill a vertical list. Both lists get spacing decorations and
 * have nested scrolling turned off. Each list is skipped when its view was not bound.
 */
package com.syrilix.mba.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.adapter.CouponShopAdapter;
import com.syrilix.mba.adapter.LessonShopAdapter;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.domain.PointShopInfo;
import com.syrilix.mba.protocol.PointShopItemProtocol;
import com.syrilix.mba.view.LoadingPager;
import com.syrilix.mba.view.divider.SpaceItemDecoration;

public class PointShopFragment extends BaseFragment<PointShopInfo.DataEntity> {
    /**
     * Entity returned by PointShopItemProtocol. Its coupons and lessons lists feed the two
     * adapters, so load must finish before createLoadSuccessView runs.
     */
    PointShopInfo.DataEntity mData;
    @Bind(R.id.tv_how_to_get_point)
    TextView tv_how_to_get_point;
    @Bind(R.id.rv_shop_coupon)
    RecyclerView rv_shop_coupon;
    @Bind(R.id.rv_shop_lessons)
    RecyclerView rv_shop_lessons;

    @Override
    protected int getInjectRes() {
        return R.layout.fragment_point_shop;
    }

    @Override
    protected LoadingPager.LoadResult load() {
        mData=new PointShopItemProtocol().load();
        return check(mData);
    }

    @Override
    protected View createLoadSuccessView() {
        initLessonShop();
        initCouponShop();
        return mView;
    }

    private void initCouponShop() {
        if (rv_shop_coupon!=null){
            CouponShopAdapter couponShopAdapter=new CouponShopAdapter(mContext,mData.coupons);
            LinearLayoutManager lm=new LinearLayoutManager(mContext);
            lm.setOrientation(LinearLayoutManager.VERTICAL);
            SpaceItemDecoration decoration=new SpaceItemDecoration(0,20);
            rv_shop_coupon.setLayoutManager(lm);
            rv_shop_coupon.addItemDecoration(decoration);
            rv_shop_coupon.setAdapter(couponShopAdapter);
            // Nested scrolling is off for both lists, leaving scrolling to an enclosing scroll
            // parent.
            rv_shop_coupon.setNestedScrollingEnabled(false);
        }
    }

    private void initLessonShop() {
        if (rv_shop_lessons!=null){
            LessonShopAdapter lessonShopAdapter=new LessonShopAdapter(mContext,mData.lessons);
            // Two columns, with lessons filled row by row from top to bottom.
            GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,2);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_shop_lessons.setLayoutManager(gridLayoutManager);
            SpaceItemDecoration spaceItemDecoration=new SpaceItemDecoration(20,20);
            rv_shop_lessons.addItemDecoration(spaceItemDecoration);
            rv_shop_lessons.setAdapter(lessonShopAdapter);
            rv_shop_lessons.setNestedScrollingEnabled(false);
        }
    }
}
