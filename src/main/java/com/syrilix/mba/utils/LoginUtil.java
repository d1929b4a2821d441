/*
 * Runs a login request off the UI thread and reports the outcome to a caller-supplied listener,
 * passing an Intent aimed at MainActivity. login stores the listener, then starts a LoginTask. The
 * task shows a progress dialog, loads a UserInfo through LoginProtocol in the background, and
 * then, back on the UI thread, closes the dialog and decides between success and failure. On
 * success it saves the user fields through SharedUtil and sets BaseApplication.hasLoginOn. The
 * listener lives on the outer object, so a later login call on the same instance replaces the
 * listener that every pending task will notify.
 */
package com.syrilix.mba.utils;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.syrilix.mba.activity.MainActivity;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseApplication;
import com.syrilix.mba.domain.UserInfo;
import com.syrilix.mba.protocol.LoginProtocol;
import com.syrilix.mba.utils.text.StringUtil;

public class LoginUtil {
    private OnLoginListener mListener;
    public interface OnLoginListener {
        void onLoginSuccess(Intent intent);
        void onLoginFailed(Intent intent);
    }

    /**
     * The listener may be null, in which case the task still runs and saves user data on success
     * but reports to no one.
     */
    public void login(BaseActivity ctx, String username, String password,OnLoginListener listener) {
        this.mListener = listener;
        new LoginTask(ctx, username, password).execute();

    }

    private class LoginTask extends AsyncTask<Void, Void, UserInfo> {

        BaseActivity ctx;
        private String username;
        private String password;
        private ProgressDialog progressDialog;

        public LoginTask(BaseActivity ctx, String username, String password) {
            this.ctx = ctx;
            this.username = username;
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = UIUtil.showProgressDialog(ctx, progressDialog, "正在登陆...");
        }

        @Override
        protected UserInfo doInBackground(Void... params) {
            return new LoginProtocol(username, password).load();
        }

        @Override
        protected void onPostExecute(UserInfo info) {
            // The dialog was created in onPreExecute, which runs before this method, so it is
            // expected to be set here.
            progressDialog.dismiss();
            Intent intent = new Intent(ctx, MainActivity.class);

            // Login fails when no UserInfo came back, or when NetUtil judges the JSON a failure. A
            // result of "test_mode" counts as success even when the JSON is judged failed.
            if(info == null || (NetUtil.isJsonFailed(info) && !StringUtil.isEquals(info.result, "test_mode"))) {
                if (mListener != null) mListener.onLoginFailed(intent);
                return;
            }

            //登陆成功，保存用户信息
            SharedUtil.putInt("uid", info.data.uid);
            // info.data is read without a null check, so any response that passes the test above
            // must carry a data object.
            SharedUtil.putString("username", info.data.phoneno);
            SharedUtil.putString("head", info.data.head);
            SharedUtil.putString("nickname", info.data.nickname);

            // Only the success intent carries the uid extra; the intent handed to onLoginFailed
            // has none.
            intent.putExtra("uid", info.data.uid);
            BaseApplication.hasLoginOn = true;

            if (mListener != null) mListener.onLoginSuccess(intent);
        }
    }
}
