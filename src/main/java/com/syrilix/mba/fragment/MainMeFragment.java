/*
 * Shows the "me" menu. load only reads the menu names from a string array, and
 * createLoadSuccessView pairs them with the mImgs icons in a MeAdapter-backed RecyclerView whose
 * clicks come back to onItemClick. Positions 0 to 2 open their pages only when the user is logged
 * in, position 4 runs an update check on a worker pool, and the rest open the fragment chosen by
 * getFragmentClass. The fragment is registered with EventUtil from onCreate to onDestroy and
 * refreshes the list when the matching integer event arrives.
 */
package com.syrilix.mba.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.syrilix.mba.R;
import com.syrilix.mba.adapter.MeAdapter;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.domain.SignInInfo;
import com.syrilix.mba.domain.UpdateInfo;
import com.syrilix.mba.protocol.CheckUpdateProtocol;
import com.syrilix.mba.utils.EventUtil;
import com.syrilix.mba.utils.ThreadManager;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.UpdateUtil;
import com.syrilix.mba.utils.ViewUtil;
import com.syrilix.mba.utils.costant.ConstantEvent;
import com.syrilix.mba.view.LoadingPager;

import java.util.Arrays;
import java.util.List;

/**
 * "我的"页面的fragment
 */
public class MainMeFragment extends BaseFragment implements MeAdapter.MeOnItemClickListener {


    /**
     * A fixed-size list from Arrays.asList; a click position indexes it directly for the page
     * title.
     */
    private List<String> mNames;

    /**
     * One icon per row in click-position order; rows 1 and 2 share an icon.
     */
    private int[] mImgs={
            R.mipmap.ic_video_library_blue_18dp,
            R.mipmap.ic_person_pin_black_18dp,
            R.mipmap.ic_person_pin_black_18dp,
            R.mipmap.ic_access_time_black_18dp,
            R.mipmap.ic_system_update_black_18dp,
            R.mipmap.ic_people_black_18dp
    };
    private MeAdapter mAdapter;
    private UpdateInfo.DataEntity mUpdateData;
    private ProgressDialog mProgressDialog;
    private SignInInfo.DataEntity signInData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events reach onEvent for the fragment's whole
        // lifetime.
        EventUtil.register(this);
    }


    @Override
    protected LoadingPager.LoadResult load() {
        mNames = Arrays.asList(UIUtil.getStringArray(R.array.help_fragment_names));
        return check(mNames);
    }

    @Override
    protected View createLoadSuccessView() {
        initRecyclerView();
        return mRecyclerView;
    }

    private void initRecyclerView() {

        mAdapter = new MeAdapter(mContext, mNames,mImgs);
        mAdapter.setOnItemClickListener(MainMeFragment.this);
        mRecyclerView = ViewUtil.getRecyclerView(mAdapter);
    }

    public void onEvent(Integer event) {
        // Only UPDATE_DATA_ME_FRAGMENT is acted on; other integers are ignored.
        if (event.intValue() == ConstantEvent.UPDATE_DATA_ME_FRAGMENT) {

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        String fragmentName;

        // Cases 0 to 2 fall through into default when the user is logged in, and break otherwise,
        // doing nothing. Positions 3 and 5 go straight to default, and 4 is matched by its own
        // label even though it comes after default. For example, position 1 while logged in opens
        // MeMyWalletFragment titled with mNames.get(1).
        switch (position) {
            case 0:
                //我的课程
            case 1:
                //我的钱包
            case 2:
                //我的订单

                //这3项需要登录后才能进入
                if (!UIUtil.isLogined()) {
                    break;
                }
                
                //跳转到具体的页面
            default:
                fragmentName = mNames.get(position);//要查询的页面的名称
                UIUtil.gotoDetailActivity("", getFragmentClass(position), fragmentName);
                break;
            case 4:
                //检查更新
                checkUpdate();
        }
    }

    @Override
    public void onDestroy() {
        EventUtil.unregister(this);
        super.onDestroy();
    }

    public void checkUpdate(){
        mProgressDialog=UIUtil.showProgressDialog(mContext,mProgressDialog,"正在检查更新...");
        // load blocks, so it runs on the long pool; the dialog is dismissed once it returns,
        // whatever the result.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                mUpdateData=new CheckUpdateProtocol().load();

                mProgressDialog.dismiss();

                UpdateUtil.showUpdateDialog(mContext,mUpdateData,0);
            }
        });
    }


    /**
     * Positions without a case, including 4, give null.
     */
    private Class<? extends BaseFragment> getFragmentClass(int position) {

        Class<? extends BaseFragment> clazz = null;

        switch (position) {

            case 0:
                clazz = MeMyCourseFragment.class;
                break;
            case 1:
                //我的钱包
                clazz = MeMyWalletFragment.class;

                break;
            case 2:
                clazz = MyOrderFragment.class;

                break;
            case 3:
                clazz = MeRecordFragment.class;

                break;
            case 5:
                clazz = MeAboutUsFragment.class;
                break;
        }

        return clazz;
    }
}
