/*
 * Shows the bundled help page in a WebView inside the BaseFragment loading frame, with no progress
 * indicator.
 */
package com.syrilix.mba.fragment;

import android.view.View;
import android.webkit.WebView;

import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.utils.costant.ConstantUtil;
import com.syrilix.mba.view.LoadingPager;

/**
 * 帮助页面，显示本地的help.html
 */
public class HelpFragment extends BaseFragment {

    @Override
    protected View createLoadSuccessView() {
        WebView webView = new WebView(mContext);
        webView.loadUrl(ConstantUtil.DIR_LOCAL_WEB + ConstantUtil.HTML_HELP);
        return webView;
    }

    @Override
    protected boolean showLoadingProgress() {
        return false;
    }

    @Override
    protected LoadingPager.LoadResult load() {
        // Nothing is fetched here; a fixed string is handed to check as the load result.
        return check("success");
    }
}
