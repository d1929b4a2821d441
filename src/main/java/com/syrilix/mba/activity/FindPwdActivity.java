/*
 * Resets a password by phone number in two steps: request a verification code, then submit the
 * code with a new password. Both buttons share onClick, which reads and validates the phone number
 * first and then starts the matching AsyncTask. AuthCodeAsyncTask requests a code in
 * password-retrieval mode and puts the code button into cooldown on success.
 * ChangePasswordAsyncTask submits phone, code and password, and closes the screen only when the
 * server's message matches the success text.
 */
package com.syrilix.mba.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.syrilix.mba.utils.text.StringUtil;
import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.protocol.AuthCodeProtocol;
import com.syrilix.mba.protocol.ChangePasswordProtocol;
import com.syrilix.mba.utils.RegularUtil;
import com.syrilix.mba.utils.TimeUtil;
import com.syrilix.mba.utils.ToastUtil;
import com.syrilix.mba.utils.text.TextWatcherImpl;
import com.syrilix.mba.view.MyButton;

public class FindPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_new_pwd;
    private EditText et_auth_code;
    private EditText et_mobile;
    private MyButton btn_get_auth_code;
    private MyButton btn_change_pwd;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_find_pwd);

        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_auth_code = (EditText) findViewById(R.id.et_auth_code);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);

        btn_get_auth_code = (MyButton) findViewById(R.id.btn_get_auth_code);
        btn_change_pwd = (MyButton) findViewById(R.id.btn_change_pwd);
    }

    @Override
    protected void initData() {
        // initData uses the views found in initView, so it must run after initView.
        initTitleBar("找回密码", true, false);


        btn_get_auth_code.setOnClickListener(this);
        btn_change_pwd.setOnClickListener(this);


        View delete_phone = findViewById(R.id.iv_delete_all_phone);
        View delete_pwd = findViewById(R.id.iv_delete_all_pwd);
        View delete_auth_code = findViewById(R.id.iv_delete_all_auth_code);

        // Each TextWatcherImpl is given a field and its clear icon, and the three pairs match up
        // by name.
        et_mobile.addTextChangedListener(new TextWatcherImpl(delete_phone, et_mobile));
        et_auth_code.addTextChangedListener(new TextWatcherImpl(delete_auth_code, et_auth_code));
        et_new_pwd.addTextChangedListener(new TextWatcherImpl(delete_pwd, et_new_pwd));
    }

    @Override
    public void finish() {
        super.finish();
        rightOut();
    }

    @Override
    public void onClick(View v) {
        // Read before the switch because both buttons need a valid mobile number.
        String phoneNum = et_mobile.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_get_auth_code:
                // The number must be non-empty and pass RegularUtil.isMobile before any code is
                // requested.
                if (!StringUtil.isEmpty(phoneNum) && RegularUtil.isMobile(phoneNum)) {
                    new AuthCodeAsyncTask().execute(phoneNum);
                } else {
                    ToastUtil.showToast("请输入有效的手机号码");
                }
                break;
            case R.id.btn_change_pwd:
                String autoCode = et_auth_code.getText().toString().trim();
                String newPwd = et_new_pwd.getText().toString().trim();

                // Checks run in a fixed order (phone, then code, then password), so only the first
                // problem found is shown.
                if (StringUtil.isEmpty(phoneNum) || !RegularUtil.isMobile(phoneNum)) {
                    ToastUtil.showToast("请输入有效的手机号码");
                } else if (StringUtil.isEmpty(autoCode)) {
                    ToastUtil.showToast("请输入验证码");
                } else if (StringUtil.isEmpty(newPwd) || newPwd.length() < 6) {
                    ToastUtil.showToast("新密码长度要大于6位");
                } else {
                    // Argument order matters: doInBackground passes params[0..2] to the protocol
                    // as phone, code and new password.
                    new ChangePasswordAsyncTask().execute(phoneNum, autoCode, newPwd);
                }
                break;
        }
    }

    private class ChangePasswordAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread; the returned message, possibly empty, goes to onPostExecute.
            return new ChangePasswordProtocol(params[0], params[1], params[2]).load();
        }

        @Override
        protected void onPostExecute(String msg) {
            // An empty or null message counts as failure.
            if (StringUtil.isEmpty(msg)) {
                ToastUtil.showToast("修改失败");
            } else {
                // Success is detected only by an exact text match on the returned message; any
                // other text is shown but keeps the screen open.
                if (msg.equals("密码修改成功")) {
                    finish();
                }
                ToastUtil.showToast(msg);
            }
        }
    }


    private class AuthCodeAsyncTask extends AsyncTask<String, Void, Message> {

        @Override
        protected Message doInBackground(String... params) {
            // Uses the retrieve-password mode of the code protocol with the number given to
            // execute().
            return new AuthCodeProtocol(params[0], AuthCodeProtocol.MODE_RETRIEVE_PWD).load();
        }

        @Override
        protected void onPostExecute(Message msg) {
            // A null Message from the protocol is shown as a network error.
            if (msg == null) {
                ToastUtil.showToast("网络异常");
            } else {
                switch (msg.what) {
                    // Codes 0 and 2 both show the text carried in msg.obj.
                    case 0:
                    case 2:
                        ToastUtil.showToast(msg.obj.toString());
                        break;
                    case 5:
                        // The cooldown is started only for code 5, so a failed request leaves the
                        // button usable; codes not listed here produce no feedback.
                        TimeUtil.setButtonCoolingDown(btn_get_auth_code, 60);
                        ToastUtil.showToast("发送成功");
                        break;
                }
            }
        }
    }
}
