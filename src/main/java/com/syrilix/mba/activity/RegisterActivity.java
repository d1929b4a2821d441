/*
 * Runs the registration form. The user requests an SMS code for a phone number, enters the
 * password twice, an email, an optional referrer and an address with a city id, then submits. Both
 * network calls run on ThreadManager's long pool. The code request's Message returns through
 * mHandler to handleMessage on the main thread, where a success code starts a 60-second lockout on
 * the code button. Submission checks the fields in order, sends the password's MD5 through
 * RegisterProtocol and, on a non-failed result, shows a dialog whose button closes the screen.
 */
package com.syrilix.mba.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.domain.UserInfo;
import com.syrilix.mba.protocol.AuthCodeProtocol;
import com.syrilix.mba.protocol.RegisterProtocol;
import com.syrilix.mba.utils.LogUtil;
import com.syrilix.mba.utils.Md5Util;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.RegularUtil;
import com.syrilix.mba.utils.ThreadManager;
import com.syrilix.mba.utils.ToastUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.text.StringUtil;
import com.syrilix.mba.utils.text.TextWatcherImpl;
import com.syrilix.mba.view.MyButton;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {
    private EditText et_pwd, et_pwd_again, et_phone, et_auth_code, et_email, et_referrer;
    // 地址选择
    private TextView et_add, et_cid;
    private MyButton btn_auth_code, btn_submit;
    /**
     * Created in initView on the main thread with this activity as callback, so messages sent from
     * pool threads are handled in handleMessage on the main thread.
     */
    private Handler mHandler;
    private ProgressDialog progressDialog;
    /**
     * Set false when the countdown starts and true again when it finishes.
     */
    private boolean inCanClick = true;
    /**
     * Kept in a field so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register);
        initTitleBar("注册", true, false);
        mHandler = new Handler(this);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_pwd_again = (EditText) findViewById(R.id.et_pwd_again);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_auth_code = (EditText) findViewById(R.id.et_auth_code);
        et_email = (EditText) findViewById(R.id.et_email);
        et_cid = (TextView) findViewById(R.id.et_register_cid);

        btn_auth_code = (MyButton) findViewById(R.id.btn_auth_code);
        btn_submit = (MyButton) findViewById(R.id.btn_submit);

        et_add = (TextView) findViewById(R.id.et_address);
        et_referrer = (EditText) findViewById(R.id.et_referrer);
    }

    private void addTextChangedListener(EditText et, int resId) {
        // Pairs the input with the view found under resId; initData adds one watcher per field.
        et.addTextChangedListener(new TextWatcherImpl(findViewById(resId), et));
    }

    @Override
    protected void initData() {
        getToolbar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addTextChangedListener(et_email, R.id.iv_delete_all_email);
        addTextChangedListener(et_pwd, R.id.iv_delete_all_pwd);
        addTextChangedListener(et_pwd_again, R.id.iv_delete_all_pwd_again);
        addTextChangedListener(et_phone, R.id.iv_delete_all_phone);
        addTextChangedListener(et_auth_code, R.id.iv_delete_all_auth_code);
        addTextChangedListener(et_referrer, R.id.iv_delete_all_referrer);

        btn_auth_code.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        // TYPE_NULL keeps the keyboard from editing the address; the text is filled only from
        // onActivityResult.
        et_add.setInputType(InputType.TYPE_NULL);
        et_add.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            rightOut();
        }
        // Returns true for every back key event, including repeats, so the default back handling
        // never runs; other keys go to super.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    public void showDialogError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    public void getPhoneCode() {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                // load runs on the pool thread, and its Message is handed to mHandler unchanged;
                // the Message's what field picks the branch in handleMessage.
                Message msg = new AuthCodeProtocol(StringUtil.getTextString(et_phone)).load();
                mHandler.sendMessage(msg);
                LogUtil.i("authCode: " + msg.what);
            }
        });
    }

    private void startButtonCountDown() {
        inCanClick = false;
        btn_auth_code.setClickable(false);
        // Runs for 60 000 ms in total, and the button stays unclickable until onFinish.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59 999 ms left shows 59 and the last second shows
                // 0.
                int remaining = (int) (millisUntilFinished / 1000);
                btn_auth_code.setText("重新发送(" + remaining + ")");

            }

            @Override
            public void onFinish() {
                btn_auth_code.setText("重新发送");
                btn_auth_code.setClickable(true);
                inCanClick = true;
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise update the button after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent overwrites both fields, whatever the request or result code; an
        // absent extra gives null from getStringExtra.
        if (data != null) {
            String address = data.getStringExtra("add");
            String cid = data.getStringExtra("cityid");
            et_add.setText(address);
            et_cid.setText(cid);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.btn_auth_code:
                String phoneNum = StringUtil.getTextString(et_phone);
                // The code is requested only once the number is non-empty and passes
                // RegularUtil.isMobile; submit does not repeat this format check.
                if (!StringUtil.isEmpty(phoneNum) && RegularUtil.isMobile(phoneNum)) {
                    getPhoneCode();
                } else {
                    showDialogError("请输入有效的手机号码");
                }
                break;
        }
    }

    private void submit() {
        // Checks run in this order and only the first failure is reported; with an empty email and
        // mismatched passwords, the email message is shown.
        if (StringUtil.isEmpty(et_pwd)) {
            showDialogError("密码不能为空");
        } else if (StringUtil.isEmpty(et_pwd_again)) {
            showDialogError("请再次输入密码");
        } else if (StringUtil.isEmpty(et_phone)) {
            showDialogError("请输入手机号码");
        } else if (StringUtil.isEmpty(et_auth_code)) {
            showDialogError("请输入验证码");
        } else if (StringUtil.isEmpty(et_email)) {
            showDialogError("请输入邮箱地址");
        } else if (!RegularUtil.isEmail(StringUtil.getTextString(et_email))) {
            showDialogError("请输入有效的邮箱地址");
        } else if (!StringUtil.getTextString(et_pwd).equals(StringUtil.getTextString(et_pwd_again))) {
            showDialogError("两次输入密码不一致");
        } else {
            final String authCode = StringUtil.getTextString(et_auth_code);
            final String password = StringUtil.getTextString(et_pwd);
            final String phoneNum = StringUtil.getTextString(et_phone);
            final String email = StringUtil.getTextString(et_email);
            // 获得城市id和推荐人id
            final String cityId = et_cid.getText().toString();
            final String referrerNum = et_referrer.getText().toString();

            progressDialog = UIUtil.showProgressDialog(mContext, progressDialog, "加载中...");
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Only the digest from Md5Util.md5Use is passed to the protocol, not the plain
                    // password.
                    UserInfo info = new RegisterProtocol(Md5Util.md5Use(password), phoneNum, email, cityId, authCode, // 注册 md5
                            // 加密之后的密码
                            referrerNum).load();
                    progressDialog.dismiss();
                    // The dialog must be built on the main thread, hence runInMainThread. When
                    // NetUtil.isJsonFailed reports failure, nothing further happens here.
                    if (!NetUtil.isJsonFailed(info)) {
                        // 提示注册成功页面
                        UIUtil.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                new AlertDialog.Builder(mContext)
                                        .setTitle("提示")
                                        .setMessage("注册成功,点击确定返回登陆页面")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // what 0 shows a network error, 2 shows the String carried in obj, and 5 starts the
        // countdown and confirms the send; other values are ignored.
        switch (msg.what) {
            case 0:
                showDialogError("网络通信错误");
                break;
            case 2:// 获取到验证码的错误情况回调
                showDialogError((String) msg.obj);
                break;
            case 5:
                startButtonCountDown();
                ToastUtil.showToast("发送成功");
                break;
        }
        // Always reports the message as handled.
        return true;
    }

}
