/*
 * Lets the user unbind the account by confirming a password; the screen is built from saved
 * preferences, not a network load. initView shows the stored username, hooks the clear-text
 * watcher and the button, and raises the keyboard. A button tap clears the stored login at once,
 * asks for a password, or sends the processed password through UnbindSyncTask. That task runs
 * UnbindProtocol off the main thread. On what 0 it calls unBind, which wipes saved login fields,
 * posts two events and calls clearLockAndFinish on the host.
 */
package com.syrilix.mba.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseApplication;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.protocol.UnbindProtocol;
import com.syrilix.mba.utils.EventUtil;
import com.syrilix.mba.utils.Md5Util;
import com.syrilix.mba.utils.SharedUtil;
import com.syrilix.mba.utils.ToastUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.costant.ConstantEvent;
import com.syrilix.mba.utils.costant.ConstantUtil;
import com.syrilix.mba.utils.text.StringUtil;
import com.syrilix.mba.utils.text.TextWatcherImpl;
import com.syrilix.mba.view.LoadingPager;
import com.syrilix.mba.view.MyButton;

public class MeUnbindFragment extends BaseFragment {

	@Bind(R.id.tv_unbound_user_name)
	TextView tv_user_name;
	@Bind(R.id.et_unbound_pwd)
	EditText et_unbind_pwd;
	@Bind(R.id.btn_unbound_user)
	MyButton btn_unbound;
	@Bind(R.id.iv_delete_all_pwd)
	ImageView iv_delete_pwd;


	/**
	 * Set in initView from the saved username; read by the click handler and by the background
	 * task.
	 */
	private String mUsernameStr;
	private String mPasswordStr;

	@Override protected int getInjectRes() {
		return R.layout.fragment_me_unbind;
	}

	@Override protected boolean showLoadingProgress() { return false; }

	@Override protected View createLoadSuccessView() {
		initView();
		return mView;
	}

	/**
	 * Nothing is fetched here, because the screen's data comes from preferences in initView.
	 */
	@Override protected LoadingPager.LoadResult load() {
		return check("");
	}

	private void initView() {
		mUsernameStr = SharedUtil.getString("username", "");

		et_unbind_pwd.addTextChangedListener(
				new TextWatcherImpl(iv_delete_pwd, et_unbind_pwd));
		tv_user_name.setText(mUsernameStr);
		//解绑用户按钮
		btn_unbound.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				mPasswordStr = StringUtil.getTextString(et_unbind_pwd);

				// In test mode with no saved username, the password step is skipped and the stored
				// login is cleared directly.
				if (ConstantUtil.IS_TEST_MODE && mUsernameStr.equals("")) {
					unBind();
				} else if (StringUtil.isEmpty(mPasswordStr)) {
					ToastUtil.showSnackBar("请输入密码");
				} else {
					// Only the Md5Util.md5Use result is kept in mPasswordStr, and that value is
					// what UnbindProtocol receives.
					mPasswordStr = Md5Util.md5Use(mPasswordStr);

					new UnbindSyncTask().execute();
				}
			}
		});

		showKeyboard();
	}

	private void showKeyboard(){
		UIUtil.showInputMethod(et_unbind_pwd);
	}

	private void unBind() {

		// The username key is left as it is; uid 0 and empty strings replace the other stored
		// login values.
		SharedUtil.putString("password", "");
		SharedUtil.putInt("uid", 0);
		SharedUtil.putString("head", "");
		SharedUtil.putString("nickname", "");

		ToastUtil.showToast("已注销");

		BaseApplication.hasLoginOn = false;
		EventUtil.post(ConstantEvent.UPDATE_DATA_ME_FRAGMENT);
		EventUtil.post(ConstantEvent.ACTION_FINISH_PERSONAL_F);
		mContext.clearLockAndFinish();
	}

	private class UnbindSyncTask extends AsyncTask<Void, Void, Message> {

		private ProgressDialog pd;

		@Override protected void onPreExecute() {
			pd = UIUtil.showProgressDialog(mContext, pd, "加载中...");
		}

		@Override protected Message doInBackground(Void... params) {
			UnbindProtocol protocol = new UnbindProtocol(mUsernameStr, mPasswordStr);
			return protocol.load();
		}

		@Override
		protected void onPostExecute(Message msg) {

			pd.dismiss();

			// A what value other than 0, 1 or 2 only dismisses the progress dialog.
			switch (msg.what) {
				case 0:
					unBind();
					break;
				case 1:
					String error = (String) msg.obj;
					ToastUtil.showSnackBar(error);
					break;
				case 2:
					ToastUtil.showSnackBar("网络通信错误");
					break;
			}
		}
	}
}
