/*
 * Signs a user in with a phone number and password. initData prefills a remembered username and
 * wires the clicks. The login button runs loginCheck, which validates the input and then shows a
 * confirmation dialog about binding the account to this device. Only the dialog's positive button
 * calls login(), which hashes the password with Md5Util and hands the credentials to LoginUtil. On
 * success it marks the app as logged in, posts an update event and closes; on failure this screen
 * does nothing. Closing by the toolbar or by finish() uses the slide_top_out animation.
 */
package com.syrilix.mba.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseApplication;
import com.syrilix.mba.utils.EventUtil;
import com.syrilix.mba.utils.LoginUtil;
import com.syrilix.mba.utils.Md5Util;
import com.syrilix.mba.utils.SharedUtil;
import com.syrilix.mba.utils.ToastUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.ViewUtil;
import com.syrilix.mba.utils.costant.ConstantEvent;
import com.syrilix.mba.utils.text.StringUtil;
import com.syrilix.mba.utils.text.TextWatcherImpl;
import com.syrilix.mba.view.MyButton;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ll_container_login)
    LinearLayout ll_container;
    @Bind(R.id.et_name)
    EditText et_username;
    @Bind(R.id.pwd)
    EditText et_password;
    @Bind(R.id.btn_register)
    MyButton btn_register;
    @Bind(R.id.btn_login)
    MyButton btn_login;
    @Bind(R.id.tv_find_pwd)
    View tv_find_pwd;
    @Bind(R.id.iv_delete_all_pwd)
    ImageView iv_delete_pwd;
    @Bind(R.id.iv_delete_all_phone)
    ImageView iv_delete_phone;

    /**
     * Built once in createAlertDialog and reused for every login attempt.
     */
    private AlertDialog bindAlert;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the annotated fields can be found in the inflated layout.
        ViewUtil.inject(this);

        initTitleBar("登录", true, false);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_top_out, R.anim.none);
            }
        });
    }

    @Override
    protected void initData() {
        String username = SharedUtil.getString("username", "");
        // Remembering defaults to true, so a saved username is prefilled unless the flag was
        // stored as false.
        boolean rememberUsername = SharedUtil.getBoolean("rememberUsername", true);

        btn_register.setOnClickListener(this);
        ll_container.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_find_pwd.setOnClickListener(this);
        iv_delete_phone.setOnClickListener(this);
        iv_delete_pwd.setOnClickListener(this);

        // 实时监听删除按钮
        et_username.addTextChangedListener(new TextWatcherImpl(iv_delete_phone, et_username));
        et_password.addTextChangedListener(new TextWatcherImpl(iv_delete_pwd, et_password));

        // 创建绑定提示
        createAlertDialog();

        // 自动填写用户名,自动获取焦点
        if (!StringUtil.isEmpty(username) && rememberUsername) {
            et_username.setText(username);
            // Passes false for the phone clear icon's visibility right after the text is set
            // programmatically.
            UIUtil.setViewVisibility(iv_delete_phone, false);
            UIUtil.showInputMethod(et_password);
        } else {
            UIUtil.showInputMethod(et_username);
        }
    }

    private void createAlertDialog() {
        this.bindAlert = new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("一个账户只能绑定一台移动设备，是否绑定？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons cancel the dialog, but only this one continues to login().
                        bindAlert.cancel();
                        login();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bindAlert.cancel();
                    }
                })
                .create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_container_login:
                // A tap on the background container hides the soft keyboard.
                InputMethodManager inputManager = (InputMethodManager) getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(ll_container.getWindowToken(), 0);
                break;
            case R.id.btn_login:
                loginCheck();
                break;
            case R.id.btn_register:
                Intent intent = new Intent(mContext, RegisterActivity.class);
                startActivity(intent);
                rightIn();
                break;

            case R.id.tv_find_pwd:
                startActivity(new Intent(mContext, FindPwdActivity.class));
                rightIn();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish() so the slide-out animation applies to this closing activity.
        overridePendingTransition(R.anim.slide_top_out, R.anim.none);
    }

    private void loginCheck() {
        // Checks run in order (username, password present, password length), so only the first
        // problem is reported.
        if (StringUtil.isEmpty(et_username)) {
            ToastUtil.showSnackBar("请输入手机号码");
        } else if (StringUtil.isEmpty(et_password)) {
            ToastUtil.showSnackBar("请输入密码");
        } else if (StringUtil.getTextString(et_password).length() < 6) {
            ToastUtil.showSnackBar("密码长度不足");
        } else {
            bindAlert.show();
        }
    }

    private void login() {
        String username = StringUtil.getTextString(et_username);
        String password = StringUtil.getTextString(et_password);
        // The password is hashed with Md5Util before it is given to LoginUtil.
        password = Md5Util.md5Use(password);
        new LoginUtil().login(mContext, username, password, new LoginUtil.OnLoginListener() {

            @Override
            public void onLoginSuccess(Intent intent) {
                // The login flag is set before the event is posted, so listeners that react to the
                // event see the logged-in state.
                BaseApplication.hasLoginOn = true;
                EventUtil.post(ConstantEvent.UPDATE_DATA_ME_FRAGMENT);
                mContext.finish();
            }

            @Override
            public void onLoginFailed(Intent intent) {
            }
        });
    }
}
