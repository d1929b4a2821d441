/*
 * Lists the latest play record of each course from the local database and lets the user resume
 * playback or delete records. DBUtil.findAll returns records per course name, and load keeps the
 * last record of each course, stamped with its course name, in mData. createLoadSuccessView
 * reverses that list and shows it in a ListView through MyAdapter. The host's floating button
 * switches every record's type between 0 and 1, and the adapter reads that type to show a play or
 * a delete icon on each row. play sets mState so that onStart reloads the list when the user comes
 * back.
 */
package com.syrilix.mba.fragment;

import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.base.MyBaseAdapter;
import com.syrilix.mba.domain.CourseInfo;
import com.syrilix.mba.domain.PlayRecordInfo;
import com.syrilix.mba.utils.ToastUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.animation.AnimationUtil;
import com.syrilix.mba.utils.db.DBUtil;
import com.syrilix.mba.utils.text.StringUtil;
import com.syrilix.mba.view.LoadingPager;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MeRecordFragment extends BaseFragment {

    /**
     * mFab stays null until showFab has run, so onResume and onPause only show or hide it after
     * the content view has been built.
     */
    private FloatingActionButton mFab;
    private boolean isEditMode;

    private MyAdapter mAdapter;
    /**
     * MyAdapter is given this same list, so deleteRecord's row position indexes the same order the
     * rows are drawn in.
     */
    LinkedList<PlayRecordInfo> mData;
    // 1 表示已跳转到播放器,返回时刷新记录
    private int mState;

    @Override
    protected View createLoadSuccessView() {
        // 将数据倒序排列
        Collections.reverse(mData);
        // ListView内容区域
        ListView mContentView = new ListView(mContext);
        UIUtil.setListViewDivider(mContentView);
        mAdapter = new MyAdapter(mData);
        mContentView.setAdapter(mAdapter);

        // 悬浮按钮
        showFab();

        return mContentView;
    }

    @Override
    protected LoadingPager.LoadResult load() {
        // 加载本地所有的数据
        mData = new LinkedList<>();
        // A null or empty map leaves mData empty, and that empty list is passed to check like any
        // other result.
        Map<String, LinkedList<PlayRecordInfo>> map = DBUtil.findAll(mContext);
        if (map == null || map.size() == 0)
            return check(mData);
        // 获取每个课程的历史记录,只显示最后一次播放的详细信息
        for (String courseName : map.keySet()) {
            LinkedList<PlayRecordInfo> lessonList = map.get(courseName);
            // Courses with no records are skipped, because getLast would throw on an empty list.
            if (lessonList == null || lessonList.size() == 0)
                continue;
            // Only the last element is kept: records A, B and C for one course put just C on
            // screen. courseName is copied from the map key because the row title reads it.
            PlayRecordInfo lastInfo = lessonList.getLast();
            lastInfo.courseName = courseName;
            mData.add(lastInfo);
        }
        return check(mData);
    }

    @Override
    public void onStart() {
        super.onStart();
        // After returning from the player, records are reloaded, in the first load's order, so the
        // rows show new progress. The adapter is pointed at the new list because load() replaces
        // mData. mState is never reset, so every later onStart reloads as well.
        if (mState == 1) {
            load();
            Collections.reverse(mData);
            mAdapter.mData = mData;
            mAdapter.notifyDataSetChanged();
        }

    }

    private void showFab() {
        mFab = mContext.fab;
        // The button is shown and wired only when check reports LOAD_SUCCESS for the current list.
        if (mFab == null || check(mData) != LoadingPager.LoadResult.LOAD_SUCCESS)
            return;
        mFab.setVisibility(View.VISIBLE);

        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换编辑模式
                isEditMode = !isEditMode;
                mFab.setImageResource(isEditMode ? R.mipmap.ic_close_white_36dp : R.mipmap.ic_subject_white_36dp);
                // 刷新适配器
                for (PlayRecordInfo info : mData) {
                    // type 1 gives a row the delete icon and type 0 the play icon. getView reads
                    // this per row when the adapter redraws.
                    info.type = isEditMode ? 1 : 0;
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        int screenHeight = UIUtil.getScreenHeight();
        // Slides the button up from one screen height below its place to its resting position.
        AnimationUtil.setTranslationY(mFab, screenHeight, 0, 800, 400);

    }

    @Override
    public void onResume() {
        super.onResume();
        // showFab runs again only if it has already run once, meaning the content view exists, and
        // it re-checks the list before showing the button.
        if (mFab != null) {
            showFab();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mFab != null) {
            // The button belongs to the host, so it is hidden when this page pauses and shown
            // again by onResume.
            mFab.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the record at this row from the database and from mData, then redraws. position is
     * the row index captured when getView attached the listener.
     */
    private void deleteRecord(int position) {
        PlayRecordInfo info = mData.get(position);
        // 数据库删除
        DBUtil.delete(info);
        // 集合删除
        mData.remove(position);
        // 刷新适配器
        mAdapter.notifyDataSetChanged();
    }

    private void play(int position) {
        PlayRecordInfo info = mData.get(position);
        // A record without a vid cannot be played, so the user sees a snackbar and mState stays as
        // it was.
        if (StringUtil.isEmpty(info.vid)) {
            ToastUtil.showSnackBar("播放错误");
            return;
        }
        mState = 1;
        // 跳转到播放器
        // 播放试听课程
        CourseInfo.DataEntity dataEntity = new CourseInfo.DataEntity();
        dataEntity.courseId = info.courseId;
        dataEntity.courseName = info.courseName;
        // The second argument is 1 when the course name equals the trial-course caption and 0
        // otherwise.
        UIUtil.gotoCCPlayer(dataEntity, "试听课程".equals(info.courseName) ? 1 : 0);
    }


    static class PlayRecordHolder {
        public TextView tv_title;
        public TextView tv_subTitle;
        public TextView tv_playTime;
        public ImageView iv_play;
        public ImageView iv_delete;
        public ProgressBar pb_played;

        public PlayRecordHolder(View v) {
            tv_title = (TextView) v.findViewById(R.id.tv_record_title);
            tv_subTitle = (TextView) v.findViewById(R.id.tv_record_subtitle);
            tv_playTime = (TextView) v.findViewById(R.id.tv_played_time);
            iv_play = (ImageView) v.findViewById(R.id.iv_record_play);
            iv_delete = (ImageView) v.findViewById(R.id.iv_record_delete);
            pb_played = (ProgressBar) v.findViewById(R.id.pb_played);
        }
    }

    private class MyAdapter extends MyBaseAdapter<PlayRecordInfo> {


        public MyAdapter(List<PlayRecordInfo> data) {
            super(data);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PlayRecordHolder holder;
            // Rows are recycled: a reused convertView carries its PlayRecordHolder in its tag, so
            // findViewById runs only when a row is first inflated.
            if (convertView != null) {
                holder = (PlayRecordHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_play_record, parent, false);
                holder = new PlayRecordHolder(convertView);
                convertView.setTag(holder);
            }

            final PlayRecordInfo info = mData.get(position);
            final boolean isShowPlay = (info.type == 0);

            holder.iv_play.setVisibility(isShowPlay ? View.VISIBLE : View.GONE);
            holder.iv_delete.setVisibility(!isShowPlay ? View.VISIBLE : View.GONE);
            (isShowPlay ? holder.iv_play : holder.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isShowPlay) {
                        deleteRecord(position);
                    } else {
                        play(position);
                    }
                }
            });
            holder.pb_played.setProgress(info.progress);
            holder.tv_title.setText(info.courseName);
            holder.tv_subTitle.setText("上次播放: " + info.lessonName);
            holder.tv_playTime.setText("播放到: " + info.playedTime);
            return convertView;
        }

    }
}
