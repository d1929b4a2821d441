/*
 * Lets the signed-in user change their password. createLoadSuccessView shows the stored username,
 * attaches the button handler and returns the view held in mView, and load succeeds at once. A tap
 * runs modify, which reads the three inputs into fields and checks them in a fixed order. Only
 * when every check passes does it start an AsyncTask. That task sends the username, old password
 * and new password through ModifyProtocol off the main thread, then shows the reply as a snackbar.
 */
package com.syrilix.mba.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.protocol.ModifyProtocol;
import com.syrilix.mba.utils.SharedUtil;
import com.syrilix.mba.utils.ToastUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.text.StringUtil;
import com.syrilix.mba.view.LoadingPager;
import com.syrilix.mba.view.MyButton;

public class MeModifyFragment extends BaseFragment {

    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.et_old_pwd)
    EditText et_old_pwd;
    @Bind(R.id.et_new_pwd)
    EditText et_new_pwd;
    @Bind(R.id.et_new_again)
    EditText et_new_again;
    @Bind(R.id.btn_modify)
    MyButton btn_modify;
    /**
     * These fields are written on the main thread by initView and modify and read later by the
     * background task, so modify must fill them before it calls execute.
     */
    private String mOldPwd;
    private String mNewPwd;
    private String mNewPwdAgain;
    private String mUsername;
    @Override
    protected int getInjectRes() {
        return R.layout.fragment_me_modify;
    }

    @Override
    protected View createLoadSuccessView() {
        initView();
        return mView;
    }

    @Override
    protected boolean showLoadingProgress() {
        return false;
    }

    private void initView() {
        mUsername = SharedUtil.getString("username","");
        SharedUtil.getInt("userid", 0);
        tv_username.setText(mUsername);

        btn_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modify();
            }
        });
    }

    private void modify() {
        mOldPwd = StringUtil.getTextString(et_old_pwd) ;
        mNewPwd = StringUtil.getTextString(et_new_pwd);
        mNewPwdAgain = StringUtil.getTextString(et_new_again);
        // The checks run in order and only the first failure is shown. For example, a new password
        // of 12345 with an empty confirm field reports the length error, not the missing
        // confirmation.
        if (StringUtil.isEmpty(mOldPwd)) {// 输入有效的密码(非空)
            ToastUtil.showSnackBar("请输入原密码");
        } else if (StringUtil.isEmpty(mNewPwd)) {// 输入有效的密码(非空)
            ToastUtil.showSnackBar("请输入新密码");
        }else if (mNewPwd.length()<6) {// 新密码至少6位
            ToastUtil.showSnackBar("密码长度不能小于6位");
        }else if (StringUtil.isEmpty(mNewPwdAgain)) {
            ToastUtil.showSnackBar("请输入确认密码");
        } else if (!StringUtil.isEquals(mNewPwd, mNewPwdAgain)) {
            ToastUtil.showSnackBar("两次输入新密码不一致");
        } else {
            new ModifyUserInfoAsyncTask().execute();
        }
    }

    @Override
    protected LoadingPager.LoadResult load() {
        return check("success");
    }

    private class ModifyUserInfoAsyncTask extends AsyncTask<Void, Void, Message> {
        private ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            // pd is still null at this point, so the helper receives null, and the dialog it
            // returns is kept so onPostExecute can dismiss it.
            pd = UIUtil.showProgressDialog(mContext, pd, "加载中...");
        }

        @Override
        protected Message doInBackground(Void... params) {
            ModifyProtocol protocol = new ModifyProtocol(mUsername, mOldPwd, mNewPwd);
            return protocol.load();
        }

        @Override
        protected void onPostExecute(Message msg) {
            // 对话框消失
            pd.dismiss();
            // what 0 carries a server text in obj that is shown as it is. what 3 gets the
            // communication-error text. Any other code just closes the progress dialog.
            switch (msg.what) {
                case 0:
                    String content = (String) msg.obj;
                    ToastUtil.showSnackBar(content);
                    break;
                case 3:
                    ToastUtil.showSnackBar("网络通信错误");
                    break;
                default:
                    break;
            }
        }
    }
}
