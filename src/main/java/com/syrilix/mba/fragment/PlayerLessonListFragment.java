/*
 * Lists the lessons of one course, or the audition lessons, and steers playback by posting
 * PlayEvent objects through EventUtil. load() reads course_info and request_mode from the
 * arguments and looks up the play records in PlayRecordUtil. It then fetches lessons with
 * MyLessonProtocol or AuditionProtocol and stamps each lesson with a bid. Once loading succeeds,
 * the view is built and a first event is posted, either resuming the recorded lesson or starting
 * at position 0. LessonListAdapter colours the playing row red_main, rows with a record grey and
 * the rest black_51, and a click on another row posts MODE_PLAY_SPECIFIED.
 */
package com.syrilix.mba.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseAdapter;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.domain.CourseInfo;
import com.syrilix.mba.domain.LessonInfo;
import com.syrilix.mba.domain.PlayEvent;
import com.syrilix.mba.domain.PlayRecordInfo;
import com.syrilix.mba.protocol.AuditionProtocol;
import com.syrilix.mba.protocol.MyLessonProtocol;
import com.syrilix.mba.utils.EventUtil;
import com.syrilix.mba.utils.PlayRecordUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.animation.AnimationUtil;
import com.syrilix.mba.utils.costant.ConstantUtil;
import com.syrilix.mba.utils.text.StringUtil;
import com.syrilix.mba.view.LoadingPager;

import java.util.List;

public class PlayerLessonListFragment extends BaseFragment<LessonInfo.DataEntity> {

    /**
     * These values are matched in initData to choose the protocol. With any other value, initData
     * loads nothing.
     */
    public static final int MODE_LESSONS = 0;

    public static final int MODE_AUDITION = 1;

    private int mRequestMode;

    private LessonListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Set from the course_info argument; courseId and courseName both stay null when that argument
     * is absent.
     */
    private String courseId;

    private String courseName;

    /**
     * Last play record found for courseId, or null. It decides in initPlayEvent between resuming
     * that lesson and starting at position 0.
     */
    private PlayRecordInfo recordInfo;

    /**
     * Records of played lessons in this course. They are reloaded on every updatePlaying call, and
     * isPlayed matches lesson urls against their vid.
     */
    private List<PlayRecordInfo> mRecordLessonList;

    @Bind(R.id.rv_lesson_list)
    RecyclerView rv_lesson_list;
    @Bind(R.id.tv_course_name)
    TextView tv_course_name;

    @Override
    protected View createLoadSuccessView() {
        initView();
        initPlayEvent();
        return mView;
    }

    @Override
    protected int getInjectRes() {
        return R.layout.fragment_lesson_list;
    }

    @Override
    protected LoadingPager.LoadResult load() {
        // Arguments must be read first, because initData switches on mRequestMode and the lesson
        // protocol needs courseId.
        getBundleData();
        initData();
        return check(mData);
    }

    private void initData() {
        switch (mRequestMode) {
            case MODE_LESSONS:
                mData = new MyLessonProtocol(courseId).load();
                handleLessonData(courseId);
                break;
            case MODE_AUDITION:
                mData = new AuditionProtocol().load();
                handleAuditionData();
                break;
        }
    }

    private void handleLessonData(String courseId) {
        // 给每个课程设置课程的id
        if (check(mData) == LoadingPager.LoadResult.LOAD_SUCCESS) {
            for (LessonInfo.DataEntity d : mData) {
                d.bid = courseId;
            }
        }
    }

    private void handleAuditionData() {
        // 试听课程没有courseId，所以赋予一个固定值
        if (mData == null || mData.size() == 0) return;
        for (LessonInfo.DataEntity d : mData) {
            d.bid = ConstantUtil.AUDITION_COURSE_ID;
        }
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        // Null when the "course_info" key is missing, in which case courseId and courseName keep
        // their previous values.
        CourseInfo.DataEntity courseData = (CourseInfo.DataEntity) bundle.getSerializable("course_info");
        if (courseData != null) {
            courseId = courseData.courseId;
            courseName = courseData.courseName;
        }
        // A missing "request_mode" argument reads as 0, which is MODE_LESSONS.
        mRequestMode = bundle.getInt("request_mode");
        recordInfo = PlayRecordUtil.findLessonByCourseId(mContext, courseId);
        // The record list is filled here only for a non-empty courseId. updatePlaying reloads it
        // later whatever courseId is.
        if (!StringUtil.isEmpty(courseId)) {
            updateRecordList();
        }
    }

    private void initView() {
        tv_course_name.setText(courseName);
        // Kept in a field so initPlayEvent can scroll the recorded lesson into view.
        linearLayoutManager = new LinearLayoutManager(mContext);
        rv_lesson_list.setLayoutManager(linearLayoutManager);
        rv_lesson_list.setLayoutAnimation(AnimationUtil.getAnimationController());
        // The adapter shares mData with the fragment, so positions in events match adapter
        // positions.
        mAdapter = new LessonListAdapter(mContext, mData);
        rv_lesson_list.setAdapter(mAdapter);
    }

    /**
     * With a play record, posts MODE_PLAY_RECORD at the recorded lesson and scrolls it 200px from
     * the top. Otherwise posts MODE_PLAY_DEFAULT from position 0.
     */
    private void initPlayEvent() {
        PlayEvent event = new PlayEvent();
        // 判断这个课程列表是否存在播放记录,如果有，则以播放记录的数据为准
        if (recordInfo != null) {
            event.mode = PlayEvent.MODE_PLAY_RECORD;
            event.playRecord = recordInfo;
            int index = getLessonIndex(recordInfo.vid);
            event.position = index;
            linearLayoutManager.scrollToPositionWithOffset(index, 200);
        } else {
            event.setSpecifiedMode(PlayEvent.MODE_PLAY_DEFAULT, courseName, 0);
        }
        // Set in both branches, so it is null in MODE_PLAY_DEFAULT.
        event.playRecord = recordInfo;
        event.list = mData;
        postEvent(event);
    }

    private void postEvent(PlayEvent event) {
        // The highlight moves before the event is posted, so the list already marks the position
        // the event asks to play.
        mAdapter.updatePlaying(event.position);
        EventUtil.post(event);
    }

    /**
     * Linear search comparing vid with each lesson url. It returns the first matching index, or 0
     * when none matches. For example, lessons with urls [a, b, c] and vid "b" give 1, while vid
     * "x" gives 0, so the first lesson is treated as recorded.
     */
    private int getLessonIndex(String vid) {
        int i = 0;
        for (; i < mData.size(); i++) {
            if (StringUtil.isEquals(vid, mData.get(i).url)) {
                return i;
            }
        }
        return 0;
    }

    private void updateRecordList() {
        mRecordLessonList = PlayRecordUtil.findCourseRecordByCourseId(mContext, courseId);
    }

    class LessonListAdapter extends BaseAdapter<LessonInfo.DataEntity> {

        /**
         * Row highlighted as playing. It is 0 until updatePlaying sets it, and clicks on this
         * position post nothing.
         */
        private int mCurrentPosition;

        public LessonListAdapter(BaseActivity context, List<LessonInfo.DataEntity> data) {
            super(context, data);
        }

        @Override
        protected BaseHolder getHolder(ViewGroup parent) {
            View view = mLayoutInflater.inflate(R.layout.item_lesson_detail, parent, false);
            return new LessonListHolder(mContext, view);
        }

        /**
         * 最新的播放位置
         */
        public void updatePlaying(int position) {
            // Reloads the played records and redraws every row. The old row loses its red colour,
            // and lessons recorded since the last refresh turn grey.
            mCurrentPosition = position;
            updateRecordList();
            notifyDataSetChanged();
        }

        class LessonListHolder extends BaseHolder<LessonInfo.DataEntity> {

            public static final int STATE_PLAYING = 0;
            public static final int STATE_PLAYED = 1;
            public static final int STATE_DEFAULT = 3;

            @Bind(R.id.tv_qq_num)
            TextView tv_name;
            @Bind(R.id.tv_time)
            TextView tv_time;

            public LessonListHolder(BaseActivity activity, View view) {
                super(activity, view);
            }

            @Override
            protected void refreshView() {
                //设置当前播放的状态 - 字体颜色
                if (isPlaying(getAdapterPosition())) {
                    setItemState(STATE_PLAYING);
                } else if (isPlayed(mData.url)) {
                    setItemState(STATE_PLAYED);
                } else {
                    setItemState(STATE_DEFAULT);
                }
                tv_name.setText(mData.title);
                // The listener is replaced on each refresh. The position is read at click time, so
                // it stays correct after rows are rebound.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        // Clicking the row already playing posts nothing. Any other row posts
                        // MODE_PLAY_SPECIFIED with its position.
                        if (position != mCurrentPosition) {
                            PlayEvent event = new PlayEvent();
                            event.setSpecifiedMode(PlayEvent.MODE_PLAY_SPECIFIED, courseName, position);
                            postEvent(event);
                        }
                    }
                });
            }

            private void setItemState(int state) {
                switch (state) {
                    case STATE_PLAYING:
                        tv_name.setTextColor(UIUtil.getColor(R.color.red_main));
                        tv_time.setTextColor(UIUtil.getColor(R.color.red_main));
                        break;
                    case STATE_PLAYED:
                        tv_name.setTextColor(UIUtil.getColor(R.color.grey));
                        tv_time.setTextColor(UIUtil.getColor(R.color.grey));
                        break;
                    case STATE_DEFAULT:
                        tv_name.setTextColor(UIUtil.getColor(R.color.black_51));
                        tv_time.setTextColor(UIUtil.getColor(R.color.black_51));
                        break;
                }
            }

            private boolean isPlaying(int position) {
                return mCurrentPosition == position;
            }

            /**
             * True when any record of this course has a vid equal to the row's url, and false
             * while the record list is null.
             */
            private boolean isPlayed(String url) {
                boolean hasRecord = false;
                if (mRecordLessonList != null) {
                    for (PlayRecordInfo recordInfo : mRecordLessonList) {
                        if (StringUtil.isEquals(url, recordInfo.vid)) {
                            hasRecord = true;
                            break;
                        }
                    }
                }
                return hasRecord;
            }
        }
    }

}
