/*
 * Drives the personal-info screen from an inflated layout and the user's data entity, and sends
 * each edit to the server. The caller constructs it and then calls init, which creates the
 * Handler, makes sure the subject set exists, registers the row click listeners, fills the views
 * and sets the reward area. A row click opens an edit or choice dialog. Confirming writes the
 * value into its TextView, then submit sends that single field on a pool thread and posts the
 * reply back through mHandler, where handleMessage redraws the reward button.
 * mUserData.interSubjects is shared by the subject dialog, getCheckedItems and the subject text.
 */
package com.syrilix.mba.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.PerUpdateInfo;
import com.syrilix.mba.domain.UserInfo;
import com.syrilix.mba.fragment.MeUnbindFragment;
import com.syrilix.mba.fragment.PersonalInfoFragment;
import com.syrilix.mba.protocol.GetCompletedInfoRewardProtocol;
import com.syrilix.mba.protocol.PersonalInfoUpdateProtocol;
import com.syrilix.mba.utils.ImageLoader;
import com.syrilix.mba.utils.SharedUtil;
import com.syrilix.mba.utils.ThreadManager;
import com.syrilix.mba.utils.ToastUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.ViewUtil;
import com.syrilix.mba.utils.text.StringUtil;
import com.syrilix.mba.view.MyButton;
import com.syrilix.mba.view.QuickOptionDialog;
import com.syrilix.mba.utils.NetUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Acts both as the click listener for the rows registered in initData and as the callback for
 * messages posted by submit's worker thread.
 */
public class PersonalInfoAdapter implements View.OnClickListener, Handler.Callback {

    /**
     * 编辑昵称、QQ号、微信号或意向学校的Dialog
     */
    public static final int DIALOG_EDIT_TEXT = 0;
    /**
     * 选择意向科目Dialog
     */
    public static final int DIALOG__CHOICE_INTER_SUB = 1;


    /**
     * These values are compared against isCompletive from the user data and from server replies.
     * setCanGetReward does nothing for any other value.
     */
    private static final int REWARD_MODE_CAN_NOT_GET = 0;
    private static final int REWARD_MODE_CAN_GET = 1;
    private static final int REWARD_MODE_ALREADY_GET = 2;

    private final View mView;
    private Context mContext;
    @Bind(R.id.iv_head_img)
    ImageView iv_head;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.tv_qq_num)
    TextView tv_qq;
    @Bind(R.id.tv_weichat_num)
    TextView tv_weichat;
    @Bind(R.id.tv_interesting_school)
    TextView tv_school;
    @Bind(R.id.tv_interesting_subject)
    TextView tv_subject;
    @Bind(R.id.btn_personal_submit)
    MyButton btn_submit;
    @Bind(R.id.iv_completion)
    ImageView iv_completion;
    //是否能领取奖励
    @Bind(R.id.rl_container_get_reward)
    RelativeLayout ll_reward;

    /**
     * Created in initData with this as its callback, so it is tied to the Looper of the thread
     * that calls init; submit's worker posts its results here.
     */
    private Handler mHandler;
    private PersonalInfoFragment mFragment;
    /**
     * Kept by reference, so the subject dialog changes interSubjects on the caller's entity in
     * place.
     */
    private UserInfo.DataEntity mUserData;

    /**
     * @param view 必须是有个人信息界面的布局
     */
    public PersonalInfoAdapter(PersonalInfoFragment fragment, View view, UserInfo.DataEntity dataEntity) {
        mView = view;
        mFragment = fragment;
        mContext = mFragment.getContext();
        mUserData = dataEntity;
        // Injection runs in the constructor, so the bound fields exist before init; everything
        // else waits for init.
        ViewUtil.inject(this, view);
    }

    /**
     * The order matters: initData creates mHandler and a non-null interSubjects before initView
     * reads the data, and before any dialog can copy or change the set.
     */
    public void init() {
        initData();
        initView();
        initPointReward();
    }

    private void initData() {
        mHandler = new Handler(this);
        // The choice dialog copies this set and changes it in place, so from here on it must not
        // be null.
        if (mUserData.interSubjects == null)
            mUserData.interSubjects = new HashSet<>();
        //添加点击事件
        UIUtil.setViewsOnClickListener(mView, this, R.id.ll_head_img,
                R.id.ll_nickname, R.id.ll_qq_num, R.id.ll_weichat_num, R.id.ll_interesting_school, R.id.ll_interesting_subject,
                R.id.btn_personal_submit, R.id.btn_logout);
    }

    private void initView() {
        //初始化头像
        ImageLoader.loadToImg(NetUtil.getImgUrl(mUserData.head), R.mipmap.ic_un_login, iv_head);
        tv_nickname.setText(mUserData.nickname);
        tv_qq.setText(mUserData.qq);
        tv_weichat.setText(mUserData.weixin);
        tv_school.setText(mUserData.interSchool);
        // getInterSubjectText also sets the text size as a side effect.
        tv_subject.setText(getInterSubjectText(mUserData.interSubjects));

        // The subject text is shown here even when it is empty; showInterestingSubject hides it
        // later if the set becomes empty.
        addSubjectVisibility(tv_subject, true);
    }

    private void initPointReward() {
        //根据返回的数值判断是否可以获得积分
        setCanGetReward(mUserData.isCompletive);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only submit's result is acted on; returning true marks every message as handled.
        if (msg.what == SUBMIT_MODIFY_INFO) {
            PerUpdateInfo.DataEntity data = (PerUpdateInfo.DataEntity) msg.obj;
            //根据是否禁用积分界面判断是否隐藏积分界面
            setCanGetReward(data != null ? data.isCompletive : REWARD_MODE_CAN_NOT_GET);
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_head_img:
                // The fragment receives the option clicks from this dialog.
                QuickOptionDialog dialog = new QuickOptionDialog(mFragment.getActivity());
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnQuickOptionformClickListener(mFragment);
                dialog.show();
                break;
            case R.id.ll_nickname:
                // The dialog is seeded with the text currently shown, which after an earlier edit
                // is the edited value rather than the one in mUserData.
                String nickname = tv_nickname.getText().toString();
                showDialog(DIALOG_EDIT_TEXT, UIUtil.getString(R.string.nickname), nickname);
                break;
            case R.id.ll_qq_num:
                String qq = tv_qq.getText().toString();
                showDialog(DIALOG_EDIT_TEXT, UIUtil.getString(R.string.qq_number), qq);
                break;
            case R.id.ll_weichat_num:
                String weichat = tv_weichat.getText().toString();
                showDialog(DIALOG_EDIT_TEXT, UIUtil.getString(R.string.weichat_num), weichat);
                break;
            case R.id.ll_interesting_school:
                String school = tv_school.getText().toString();
                showDialog(DIALOG_EDIT_TEXT, UIUtil.getString(R.string.interesting_school), school);
                break;
            case R.id.ll_interesting_subject:
                String subject = tv_subject.getText().toString();
                // The subject string is only passed along; the choice dialog takes its ticked
                // items from mUserData.interSubjects instead.
                showDialog(DIALOG__CHOICE_INTER_SUB, UIUtil.getString(R.string.interesting_subject), subject);
                break;
            case R.id.btn_personal_submit:
                // This is reached only while setCanGetReward has left the button clickable.
                getReward();
                break;
            case R.id.btn_logout:
                // Opens the unbind screen, passing no data.
                UIUtil.gotoDetailActivity(null, MeUnbindFragment.class, "注销登陆");
                break;
        }
    }

    /**
     * CAN_NOT_GET and CAN_GET both show the reward container and differ only in the button's
     * colour and clickability. ALREADY_GET hides the container and leaves the button as it was.
     */
    private void setCanGetReward(int rewardMode) {
        switch (rewardMode) {
            case REWARD_MODE_CAN_NOT_GET:
                UIUtil.setViewVisibility(ll_reward, true);
                btn_submit.setColor(UIUtil.getColor(R.color.grey));
                btn_submit.setClickable(false);
                break;
            case REWARD_MODE_CAN_GET:
                UIUtil.setViewVisibility(ll_reward, true);
                btn_submit.setColor(UIUtil.getColor(R.color.main));
                btn_submit.setClickable(true);
                break;
            case REWARD_MODE_ALREADY_GET:
                UIUtil.setViewVisibility(ll_reward, false);
                break;
        }
    }

    /**
     * Joins the subjects with commas and cuts off the final comma: {A, B} builds "A,B," and
     * returns "A,B". HashSet order is unspecified, so the order can vary. More than 3 subjects
     * sets 8sp, otherwise 12sp. A null or empty set returns "" and leaves the text size unchanged.
     */
    private String getInterSubjectText(Set<String> interSubjects) {
        String interSubject = "";
        if (interSubjects != null && interSubjects.size() != 0) {
            for (String sub : interSubjects) {
                interSubject += sub + ",";
            }
            tv_subject.setTextSize(TypedValue.COMPLEX_UNIT_SP, interSubjects.size() > 3 ? 8 : 12);
            interSubject = interSubject.substring(0, interSubject.length() - 1);
        }
        return interSubject;
    }

    /**
     * These are the message codes used with mHandler; handleMessage checks only
     * SUBMIT_MODIFY_INFO.
     */
    public static final int SUBMIT_MODIFY_INFO = 10001;
    public static final int SUBMIT_GET_REWARD = 10002;

    /**
     * Runs the reward protocol with a callback. Both outcomes redraw the reward area from the
     * reply's isCompletive.
     */
    private void getReward() {
        new GetCompletedInfoRewardProtocol().execute(new BaseProtocol.Callback<PerUpdateInfo>() {
            @Override
            public void onSuccess(PerUpdateInfo loadedData) {
                ToastUtil.showToast(loadedData.msg);
                setCanGetReward(loadedData.data.isCompletive);
            }

            @Override
            protected void onFailed(PerUpdateInfo loadedData) {
                // With no reply, or a reply without data, the reward area is treated as already
                // rewarded and hidden.
                setCanGetReward(loadedData != null && loadedData.data != null ? loadedData.data.isCompletive : REWARD_MODE_ALREADY_GET);
            }
        });
    }

    /**
     * Builds a five-slot array and fills only the slot that matches tag: 0 nickname, 1 QQ, 2
     * WeChat, 3 school, 4 subjects. The other slots stay null. The case labels must equal the tag
     * strings taken from the resources, or every slot stays null.
     */
    private void submit(final String tag) {
        final String[] params = new String[5];
        if (!StringUtil.isEmpty(tag))
            switch (tag) {
                case "昵称":
                    params[0] = StringUtil.getTextString(tv_nickname);
                    break;
                case "Q Q号":
                    params[1] = StringUtil.getTextString(tv_qq);
                    break;
                case "微信号":
                    params[2] = StringUtil.getTextString(tv_weichat);
                    break;
                case "意向学校":
                    params[3] = StringUtil.getTextString(tv_school);
                    break;
                case "意向学科":
                    params[4] = StringUtil.getTextString(tv_subject);
                    break;
            }
        // The network load runs on the short pool, and its result comes back to the handler's
        // thread through mHandler.
        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                PersonalInfoUpdateProtocol protocol = new PersonalInfoUpdateProtocol(params);
                PerUpdateInfo.DataEntity dataEntity = protocol.load();
                // A null result posts nothing and leaves the reward area as it was.
                if (dataEntity != null) {
                    Message message = Message.obtain();
                    message.what = SUBMIT_MODIFY_INFO;

                    message.obj = dataEntity;
                    mHandler.sendMessage(message);
                    // Only a nickname update stores the nickname and notifies the fragment. This
                    // happens on the worker thread, after the message has been posted.
                    if (!StringUtil.isEmpty(params[0])) {
                        //更新昵称时需要修改sp
                        SharedUtil.putString("nickname", params[0]);
                        mFragment.postUpdateEvent();
                    }
                }

            }
        });
    }

    private void showDialog(int paramsKey, final String tag, String content) {
        switch (paramsKey) {
            case DIALOG_EDIT_TEXT:
                final EditText editText = new EditText(mContext);
                editText.setText(content);
                // Puts the cursor after the existing text.
                editText.setSelection(content.length());
                // setCancelable(false) means only the sure and cancel buttons close the dialog.
                // Cancel has no listener, so the TextView stays unchanged.
                new AlertDialog.Builder(mContext)
                        .setTitle("请输入"
                                + tag)
                        .setView(editText)
                        .setPositiveButton(UIUtil.getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String edit = StringUtil.getTextString(editText);
                                // Shows the new text before sending, because submit reads the
                                // value back from this same TextView. The subject tag is not
                                // listed, since it uses the choice dialog.
                                switch (tag) {
                                    case "昵称":
                                        tv_nickname.setText(edit);
                                        break;
                                    case "Q Q号":
                                        tv_qq.setText(edit);
                                        break;
                                    case "微信号":
                                        tv_weichat.setText(edit);
                                        break;
                                    case "意向学校":
                                        tv_school.setText(edit);
                                        break;
                                }
                                submit(tag);
                            }
                        })
                        .setNegativeButton(UIUtil.getString(R.string.cancel), null)
                        .setCancelable(false)
                        .show();

                //如果是填写QQ号码，弹出提示软键盘为数字键盘
                if (StringUtil.isEquals(tag, "Q Q号"))
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The input type is changed after show(), and the soft keyboard is then requested
                // for the field.
                UIUtil.showInputMethod(editText);
                break;
            case DIALOG__CHOICE_INTER_SUB:
                // Labels and checked flags come from the same array resource, so the index which
                // maps straight into interSubArr.
                final String[] interSubArr = UIUtil.getStringArray(R.array.select_dialog_items_sex);
                // This snapshot is taken before any item is toggled, and cancel uses it to restore
                // the set.
                final Set<String> confirmedSubs = new HashSet<>(mUserData.interSubjects);
                new AlertDialog.Builder(mContext)
                        .setTitle("请选择"
                                + tag)
                        .setMultiChoiceItems(R.array.select_dialog_items_sex,
                                getCheckedItems(interSubArr),
                                new DialogInterface.OnMultiChoiceClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                        String selectedSub = interSubArr[which];
                                        // Toggles change mUserData.interSubjects at once; cancel
                                        // puts back the subjects confirmed before the dialog.
                                        if (isChecked)
                                            mUserData.interSubjects.add(selectedSub);
                                        else mUserData.interSubjects.remove(interSubArr[which]);
                                    }
                                })
                        .setNegativeButton(UIUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // For example, confirmed {A, B} toggled to {B, C}: retainAll
                                // leaves {B}, and addAll brings it back to {A, B}.
                                mUserData.interSubjects.retainAll(confirmedSubs);
                                mUserData.interSubjects.addAll(confirmedSubs);
                            }
                        })
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Redraws tv_subject from the toggled set; submit then reads that
                                // text into slot 4.
                                PersonalInfoAdapter.this.showInterestingSubject();
                                // The dialog is closed before submit starts the network call.
                                dialog.dismiss();
                                submit(tag);
                            }
                        })
                        .show();

                break;
        }
    }

    /**
     * Returns one flag per array entry, true when that label is in interSubjects. For example,
     * labels [A, B, C] with set {C} give [false, false, true].
     */
    private boolean[] getCheckedItems(String[] interSubArr) {
        final boolean[] checkedItems = new boolean[interSubArr.length];

        Set<String> interSub = mUserData.interSubjects;
        for (int i = 0; i < interSubArr.length; i++) {
            checkedItems[i] = interSub != null && interSub
                    .contains(interSubArr[i]);
        }

        return checkedItems;
    }

    /**
     * A true value shows the view and a false value hides it, through UIUtil.
     */
    private void addSubjectVisibility(TextView tv_subject, boolean visibility) {
        UIUtil.setViewVisibility(tv_subject, visibility);
    }

    /**
     * Same comma join as getInterSubjectText, then trims and strips one leading comma. 4 or more
     * subjects use 8sp, fewer use 12sp. An empty set clears and hides the text.
     */
    private void showInterestingSubject() {
        if (mUserData.interSubjects != null && mUserData.interSubjects.size() != 0) {
            addSubjectVisibility(tv_subject, true);
            String subject = "";
            for (String sub : mUserData.interSubjects) {
                subject += sub + ",";
            }
            subject = subject.substring(0, subject.length() - 1).trim();
            // A leading comma appears when the first element iterated is an empty string, for
            // example ",A" from {"", A}.
            if (subject.startsWith(","))
                subject = subject.substring(1, subject.length());
            tv_subject.setText(subject);
            tv_subject.setTextSize(TypedValue.COMPLEX_UNIT_SP, mUserData.interSubjects.size() >= 4 ? 8 : 12);
        } else {
            tv_subject.setText(null);
            addSubjectVisibility(tv_subject, false);
        }
    }

    /**
     * Only changes the bitmap shown; mUserData.head is left as it was.
     */
    public void updateHeadImg(Bitmap photo) {
        iv_head.setImageBitmap(photo);
    }
}
