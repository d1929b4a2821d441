/*
 * Plays the lessons of one course. initView reads the course from the Intent, registers on the
 * EventBus and passes the same extras to PlayerLessonListFragment, which posts PlayEvent objects
 * back. Each onEvent saves the record of the lesson that was playing, builds a new PlayRecordInfo
 * for the chosen lesson and starts CCPlayer, either at the saved position or at zero. The record
 * is saved again on pause, and the activity unregisters from the bus on destroy.
 */
package com.syrilix.mba.activity;

import android.widget.TextView;

import com.example.playersdk.CCPlayer;
import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.domain.CourseInfo;
import com.syrilix.mba.domain.LessonInfo;
import com.syrilix.mba.domain.PlayEvent;
import com.syrilix.mba.domain.PlayRecordInfo;
import com.syrilix.mba.fragment.PlayerLessonListFragment;
import com.syrilix.mba.utils.EventUtil;
import com.syrilix.mba.utils.PlayRecordUtil;
import com.syrilix.mba.utils.costant.ConstantUtil;

import java.util.List;

/**
 * 播放器界面: 课时列表 PlayerLessonListFragment 发来 PlayEvent, 这里播放所选课时并保存播放记录
 */
public class PlayerActivity extends BaseActivity {
    private CCPlayer mPlayer = new CCPlayer();
    private TextView tv_lesson_title;
    private String mCourseName;
    // 课时列表只在第一个事件(1000/1002)里
    private List<LessonInfo.DataEntity> mLessons;
    // 正在播放的课时
    private PlayRecordInfo mRecord;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_player);
        tv_lesson_title = (TextView) findViewById(R.id.tv_lesson_title);
        // The Intent must carry a CourseInfo.DataEntity under COURSE_INFO, because the cast and
        // the field read here depend on it.
        mCourseName = ((CourseInfo.DataEntity) getIntent().getSerializableExtra(ConstantUtil.COURSE_INFO)).courseName;
        initToolbar(mCourseName, null, true, false);
        // Registration comes before the fragment is committed, so any PlayEvent the fragment posts
        // finds this subscriber.
        EventUtil.register(this);

        // Intent 里的 "course_info" 和 "request_mode" 就是课时列表的参数
        PlayerLessonListFragment fragment = new PlayerLessonListFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container_player, fragment).commit();
    }

    public void onEvent(PlayEvent event) {
        if (event.list != null) {
            mLessons = event.list;
        }
        // 换课时前保存上一课时
        savePlayRecord();
        // position indexes the list kept from the latest event that carried one, and events
        // without a list reuse it.
        LessonInfo.DataEntity lesson = mLessons.get(event.position);
        mRecord = new PlayRecordInfo(mCourseName, lesson);
        // Only MODE_PLAY_RECORD resumes from the saved position; every other mode starts at 0.
        mPlayer.play(lesson.url, event.mode == PlayEvent.MODE_PLAY_RECORD ? event.playRecord.position : 0);
        tv_lesson_title.setText(lesson.title);
    }

    private void savePlayRecord() {
        if (mRecord != null) {
            PlayRecordUtil.savePlayRecord(this, mRecord, mPlayer);
        }
    }

    @Override
    protected void onPause() {
        savePlayRecord();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventUtil.unregister(this);
        super.onDestroy();
    }
}
