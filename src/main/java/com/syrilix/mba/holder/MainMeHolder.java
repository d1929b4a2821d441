/*
 * Serves either as the header row or as an ordinary entry of the "me" list, chosen by the view
 * type passed to the constructor. Only the fields for that kind are filled, and the others stay
 * null. The header's sign-in button is driven by setSignedInText, which maps a mode constant to
 * text and clickability. Tapping the button switches to the signing-in mode, runs SignInProtocol
 * and sets the final mode from the reply. Taps on an entry go to the adapter's listener with a
 * zero-based item index.
 */
package com.syrilix.mba.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrilix.mba.R;
import com.syrilix.mba.adapter.MeAdapter;
import com.syrilix.mba.base.BaseApplication;
import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.SignInInfo;
import com.syrilix.mba.fragment.PersonalInfoFragment;
import com.syrilix.mba.protocol.SignInProtocol;
import com.syrilix.mba.utils.ToastUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.view.MyButton;

public class MainMeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView tv_nick_name;
    public ImageView iv_head;
    public MyButton btn_sign_in;
    public ImageView iv_img;
    public TextView tv_name;

    /**
     * These are the modes setSignedInText understands; only MODE_NOT_SIGN_IN and MODE_QUERYING are
     * public, so code outside the holder can set those two.
     */
    private static final int MODE_ALREADY_SIGNED_IN = 1, MODE_SIGNING_IN = 2;
    public static final int MODE_NOT_SIGN_IN = 0, MODE_QUERYING = 3;
    private MeAdapter.MeOnItemClickListener mOnItemClickListener;

    public MainMeHolder(View view, MeAdapter.MeOnItemClickListener onItemClickListener, int type) {
        super(view);
        // A header never stores the item listener, so its clicks are handled only inside onClick;
        // it also listens for taps on ll_login.
        if (type == MeAdapter.VIEW_TYPE_HEADER) {
            tv_nick_name = (TextView) view.findViewById(R.id.tv_nick_name);
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            btn_sign_in = (MyButton) view.findViewById(R.id.btn_sign_in);
            btn_sign_in.setOnClickListener(this);
            UIUtil.setViewsOnClickListener(view, this, R.id.ll_login);
        } else {
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            // The name label is taken from the view with id tv_qq_num.
            tv_name = (TextView) view.findViewById(R.id.tv_qq_num);
            mOnItemClickListener = onItemClickListener;
            itemView.setOnClickListener(this);
        }
    }

    public void setSignedInText(int mode_sign_in) {
        // The button is shown or hidden by the login state on every call, whatever mode is given.
        UIUtil.setViewVisibility(btn_sign_in, BaseApplication.isLoginOn());

        // btn_sign_in is null in entry holders, so this block changes nothing there.
        if (btn_sign_in != null) {
            String msg = "";
            // A mode outside the four constants leaves msg empty and clickability as it was, so
            // the button shows no text.
            switch (mode_sign_in) {
                case MODE_NOT_SIGN_IN:
                    msg = "签到拿积分";
                    // Only the not-signed-in mode makes the button pressable; the other three
                    // block taps while a request is pending or after signing in.
                    btn_sign_in.setClickable(true);
                    break;
                case MODE_ALREADY_SIGNED_IN:
                    msg = "今日已签到";
                    btn_sign_in.setClickable(false);
                    break;
                case MODE_SIGNING_IN:
                    msg = "签到中...";
                    btn_sign_in.setClickable(false);
                    break;
                case MODE_QUERYING:
                    msg = "查询中...";
                    btn_sign_in.setClickable(false);
                    break;
            }
            btn_sign_in.setText(msg);
        }
    }

    @Override
    public void onClick(View v) {
        // Header and entry clicks are told apart by view type, not by which view was clicked.
        int itemViewType = getItemViewType();
        if (itemViewType == MeAdapter.VIEW_TYPE_HEADER) {
            switch (v.getId()) {
                case R.id.ll_login:
                    if (BaseApplication.hasLoginOn) {
                        UIUtil.gotoDetailActivity(null, PersonalInfoFragment.class, "个人信息");
                    } else {
                        UIUtil.gotoLoginActivity();
                    }
                    break;
                case R.id.btn_sign_in:
                    // Switching to the signing-in mode first makes the button unclickable, so a
                    // second tap cannot start another request before this one returns.
                    setSignedInText(MainMeHolder.MODE_SIGNING_IN);
                    new SignInProtocol().execute(new BaseProtocol.Callback<SignInInfo>() {
                        @Override
                        public void onSuccess(SignInInfo info) {
                            ToastUtil.showLongToast(String.format("签到成功，获得%s积分", info.data.point));
                            setSignedInText(MainMeHolder.MODE_ALREADY_SIGNED_IN);
                        }

                        @Override
                        public void onFailed(SignInInfo signInInfo) {
                            // With no reply or no data, the button returns to the not-signed-in
                            // mode. Otherwise the reply's isSignedIn is used directly as a mode
                            // and read against the same constants, so 1 shows the
                            // already-signed-in text.
                            setSignedInText(signInInfo == null || signInInfo.data == null ?
                                    MainMeHolder.MODE_NOT_SIGN_IN : signInInfo.data.isSignedIn);
                        }
                    });
                    break;
            }
        } else {
            if (mOnItemClickListener != null) {
                // The adapter position is lowered by one, so the entry at adapter position 1
                // reaches the listener as index 0; this matches one header row above the entries.
                mOnItemClickListener.onItemClick(v, getAdapterPosition() - 1);
            }
        }
    }
}
