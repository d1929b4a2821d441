/*
 * Feeds a RecyclerView with one header row followed by one body row per name, so body row n shows
 * entry n-1 of both the name list and the image array. The header shows a nickname built from
 * SharedUtil values, an avatar that is loaded from the server only when logged in, and a sign-in
 * button whose text is set by an asynchronous CheckSignInProtocol check. The click listener is
 * handed to each holder when it is created, so setOnItemClickListener must be called before the
 * rows are built.
 */
package com.syrilix.mba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseApplication;
import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.SignInInfo;
import com.syrilix.mba.holder.MainMeHolder;
import com.syrilix.mba.protocol.CheckSignInProtocol;
import com.syrilix.mba.utils.ImageLoader;
import com.syrilix.mba.utils.SharedUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.text.StringUtil;
import com.syrilix.mba.utils.NetUtil;

import java.util.List;

public class MeAdapter extends RecyclerView.Adapter<MainMeHolder> {
    private final List<String> mNames;
    /**
     * Indexed in step with mNames, so it needs at least as many entries as there are names.
     */
    private final int[] mImgs;
    private final BaseActivity mContext;
    public static final int VIEW_TYPE_HEADER = 1;
    private MeOnItemClickListener mOnItemClickListener;

    public MeAdapter(BaseActivity context, List<String> names, int[] imgs) {
        mContext = context;
        mNames = names;
        mImgs = imgs;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. Every other position uses view type 0, which gets the
        // body layout.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        return 0;
    }

    @Override
    public MainMeHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        if (viewType == VIEW_TYPE_HEADER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_me_header, viewGroup, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_me_body, viewGroup, false);
        }
        return new MainMeHolder(view, mOnItemClickListener, viewType);
    }

    @Override
    public void onBindViewHolder(final MainMeHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            holder.tv_nick_name.setText(getUserNickname());
            setSignedIn(holder);
            if (BaseApplication.hasLoginOn) {
                // Logged in: load the stored head path through NetUtil.getImgUrl. Logged out: show
                // the ic_un_login image directly.
                ImageLoader.loadToImg(NetUtil.getImgUrl(getUserHead()), R.mipmap.ic_un_login, holder.iv_head);
            } else {
                ImageLoader.loadToImg(R.mipmap.ic_un_login, holder.iv_head);
            }
        } else {
            // Shift past the header: adapter position 3 shows mNames.get(2) and mImgs[2].
            position = position - 1;
            holder.iv_img.setImageResource(mImgs[position]);
            holder.tv_name.setText(mNames.get(position));
        }
    }

    /**
     * 获取用户头像
     */
    private String getUserHead() {
        if (BaseApplication.hasLoginOn) {
            return SharedUtil.getString("head", "");
        } else {
            return "";
        }
    }

    /**
     * 获取显示的用户名字
     */
    private String getUserNickname() {
        String nickname = SharedUtil.getString("nickname", "");
        // A stored nickname wins. Otherwise, a logged-in user whose username has 10 or more
        // characters gets characters 3 to 6 masked, so 13812345678 becomes 138 **** 5678. A
        // shorter or empty username leaves the nickname empty.
        if (StringUtil.isEmpty(nickname)) {
            String phoneNum = SharedUtil.getString("username", "");
            StringBuilder sb = new StringBuilder(phoneNum);
            if (BaseApplication.hasLoginOn && !StringUtil.isEmpty(phoneNum) && phoneNum.length() >= 10) {
                nickname = sb.replace(3, 7, " **** ").toString();
            }
        }
        // Logged-out users always see the un_login string, whatever nickname is stored.
        if (!BaseApplication.hasLoginOn) {
            nickname = UIUtil.getString(R.string.un_login);
        }
        return nickname;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header.
        return mNames.size() + 1;
    }

    /**
     * 设置签到按钮上的文字
     */
    private void setSignedIn(final MainMeHolder holder) {
        // Button codes: -1 when logged out, MODE_QUERYING while the check runs, then the server's
        // isSignedIn, or MODE_NOT_SIGN_IN when a failure brings no data.
        if (!BaseApplication.isLoginOn()) {
            holder.setSignedInText(-1);
        } else {
            new CheckSignInProtocol().execute(new BaseProtocol.Callback<SignInInfo.DataEntity>() {
                @Override
                protected void onStart() {
                    holder.setSignedInText(MainMeHolder.MODE_QUERYING);
                }

                @Override
                protected void onSuccess(SignInInfo.DataEntity data) {
                    holder.setSignedInText(data.isSignedIn);
                }

                @Override
                protected void onFailed(SignInInfo.DataEntity data) {
                    holder.setSignedInText(data == null ? MainMeHolder.MODE_NOT_SIGN_IN : data.isSignedIn);
                }
            });
        }
    }

    /**
     * 点击事件监听器
     */
    public void setOnItemClickListener(MeOnItemClickListener l) {
        // Only holders created after this call receive l, because onCreateViewHolder passes the
        // current listener to each new MainMeHolder.
        mOnItemClickListener = l;
    }

    public interface MeOnItemClickListener {
        void onItemClick(View view, int position);

    }
}
