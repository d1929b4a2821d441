/*
 * Shows a fixed about-us page with three phone-number labels, and tapping one offers to dial its
 * number. createLoadSuccessView inflates the layout, binds the labels and registers this fragment
 * as their click listener. load reports success at once and fetches nothing. A tap takes the
 * tapped label's text and strips its dashes. If anything is left, a confirmation dialog opens, and
 * its positive button opens the dialer with that number.
 */
package com.syrilix.mba.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.ViewUtil;
import com.syrilix.mba.view.LoadingPager;

public class MeAboutUsFragment extends BaseFragment implements View.OnClickListener{

    @Bind(R.id.tv_phone_one)
    TextView tv_one;
    @Bind(R.id.tv_phone_two)
    TextView tv_two;
    @Bind(R.id.tv_phone_three)
    TextView tv_three;

    @Override
    protected View createLoadSuccessView() {
        View view = UIUtil.inflate(R.layout.fragment_me_about_us);
        // Binding has to come before initView, because the label fields stay null until inject
        // fills them.
        ViewUtil.inject(this,view);

        initView();

        return view;
    }

    @Override
    protected boolean showLoadingProgress() {
        return false;
    }

    @Override
    protected LoadingPager.LoadResult load() {
        return check("success");
    }

    private void initView() {
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
        tv_three.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phoneNum = "";
        if(v instanceof TextView){
            // Removing the dashes turns a label text such as 010-8888 into 0108888 before it is
            // dialled.
            phoneNum = ((TextView) v).getText().toString().replace("-", "");
        }
        if(!"".equals(phoneNum)){
            showDialogMsg(phoneNum);
        }
    }

    private void showDialogMsg(final String phoneNum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("确定要联系客服吗?");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:"+phoneNum));
                startActivity(intent);
            }
        });
        builder.create().show();
    }
}
