/*
 * Lets the user enter a coupon or discount code and checks it with a server before returning it to
 * the screen that opened this one. A click on the submit button reads the code into mCouponCode,
 * then CheckCouponTask posts it with the stored user id and parses the reply into a CouponInfo.
 * The reply is checked in turn for a failed call, an unsuccessful result, an expired time and the
 * used flag. Only a coupon that passes all of these is handed back through setResult, and the
 * activity then closes.
 */
package com.syrilix.mba.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.domain.CouponInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.LogUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.SharedUtil;
import com.syrilix.mba.utils.ToastUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.text.StringUtil;
import com.syrilix.mba.view.MyButton;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.LinkedHashMap;

public class CouponActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in initView; the click listener on it is the only way a check starts.
     */
    private MyButton btn_submit;
    private EditText et_coupon_num;
    /**
     * Written on the UI thread in onClick and read by the background task, so it must be set
     * before execute() is called.
     */
    private String mCouponCode;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_coupon);
        initToolbar("订单详情", "优惠券/折扣券", true, true);

        btn_submit = (MyButton) findViewById(R.id.btn_submit);
        et_coupon_num = (EditText) findViewById(R.id.et_coupon_code);

        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The code is upper-cased and trimmed, so "  ab12 " is sent as "AB12".
        mCouponCode = et_coupon_num.getText().toString().toUpperCase().trim();
        // An empty code closes the screen without calling setResult, so the caller gets no coupon.
        if (TextUtils.isEmpty(mCouponCode)) {
            finish();
        } else {
            new CheckCouponTask().execute();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the first back event is handled here; held-key repeats fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            // Called after finish() so the exit animation applies to this closing activity.
            rightOut();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private class CheckCouponTask extends AsyncTask<Void, Void, CouponInfo> {

        /**
         * Held so onPostExecute can dismiss the same dialog that onPreExecute showed.
         */
        private ProgressDialog mDialog;

        @Override
        protected void onPreExecute() {
            mDialog = UIUtil.showProgressDialog(mContext, mDialog, "正在验证优惠券...");
        }

        @Override
        protected CouponInfo doInBackground(Void... params) {
            // Stays null if anything in the try block throws, which onPostExecute reports as a
            // network or server error.
            CouponInfo couponInfo = null;
            try {
                // 提交优惠券验证的提交访问
                String url = ConstantNetUtil.URL_COUPON_CHECK;

                LinkedHashMap<String, String> maps = new LinkedHashMap<>();
                // The stored user id is read as an int with 0 as the default when none is saved,
                // then sent as text, e.g. 0 becomes "0".
                String userId = SharedUtil.getInt("uid", 0) + "";
                maps.put("userid", userId);
                maps.put("couponcode", mCouponCode);
                byte[] postContentByte = NetUtil.post(url, maps);

                // The response bytes are decoded with the platform default charset before JSON
                // parsing.
                String content = new String(postContentByte);
                couponInfo = GsonUtil.json2Bean(content, CouponInfo.class);
            } catch (Exception e) {
                LogUtil.e(e);
            }
            return couponInfo;
        }

        @Override
        protected void onPostExecute(CouponInfo couponInfo) {
            mDialog.dismiss();
            if (couponInfo == null) {
                ToastUtil.showSnackBar("网络连接或服务器异常");
            } else {
                // A reply is rejected unless result is exactly "success" and data is present.
                if (!StringUtil.isEquals(couponInfo.result, "success") || couponInfo.data == null) {
                    ToastUtil.showSnackBar("无效的优惠券/折扣券");
                } else {
                    // ExpireTime arrives as text in seconds and is scaled to milliseconds, e.g.
                    // "86400" becomes 86400000, so it can be compared with currentTimeMillis.
                    long couponExpireTime = Long.parseLong(couponInfo.data.ExpireTime) * 1000;
                    DateFormat.format("yyyy-MM-dd HH:mm:ss", couponExpireTime);
                    // Expiry is checked before the used flag, so a coupon that is both expired and
                    // used reports as expired.
                    if (couponExpireTime < System.currentTimeMillis()) {
                        ToastUtil.showSnackBar("优惠券已过期!");
                    } else if (couponInfo.data.IsUsed == 1) {
                        ToastUtil.showSnackBar("优惠券已经使用!");
                    } else {// 成功
                        Intent intent = new Intent();
                        intent.putExtra("couponInfo", couponInfo);
                        // The caller receives result code 200 with the parsed CouponInfo under the
                        // key "couponInfo".
                        setResult(200, intent);
                        finish();
                    }
                }
            }
        }

    }
}
