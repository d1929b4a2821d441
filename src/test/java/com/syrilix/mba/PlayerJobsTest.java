/*
 * These tests drive MainActivity under Robolectric into the lesson player and the play records
 * list, checking the intents that are started, the fragments that load and the rows that are
 * shown. Each test clicks a Me row or Discover's audition view, takes the started intent with
 * openPlayer or next, sets up that activity, waits with waitLoaded for its container fragment, and
 * then lays out rows with row or recordRow to click them and read them. Two tests seed the SQLite
 * store through DBUtil before the UI opens, and one reads it back after the player is destroyed.
 * Playback time moves only when the main looper's clock is advanced with idleFor.
 */
package com.syrilix.mba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syrilix.mba.activity.DetailActivity;
import com.syrilix.mba.activity.MainActivity;
import com.syrilix.mba.activity.PlayerActivity;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.domain.PlayRecordInfo;
import com.syrilix.mba.fragment.MeRecordFragment;
import com.syrilix.mba.fragment.PlayerLessonListFragment;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.SharedUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;
import com.syrilix.mba.utils.db.DBUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Issue 6: the player opened from My courses and from Discover's audition, the play records list
 * with its resume and its delete, against the stand-in and the SQLite store.
 */
public class PlayerJobsTest extends AppTest {

    @Test
    public void boughtCourseFromMyCoursesPlaysItsLessons() throws Exception {
        signUp();
        // the new account buys lesson 2012 of course 201 with its start balance
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", "" + SharedUtil.getInt("uid", 0));
        params.put("lid", "2012");
        // Paying before MainActivity is built means the purchase already exists when My courses
        // loads its list, so the bought lesson can be listed.
        assertEquals("success", new JSONObject(new String(NetUtil.post(ConstantNetUtil.URL_PAY_BALANCE, params)))
                .getString("result"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        meRow(main, 0);
        DetailActivity courses = next(DetailActivity.class);
        Fragment list = waitLoaded(courses, R.id.fl_container_detail);
        assertTrue(texts(list.getView()).contains("数学精讲"));
        // The fourth child of the fragment's root is cast to the course list, so this depends on
        // the layout's child order; row 0 is the first course.
        row((RecyclerView) ((ViewGroup) list.getView()).getChildAt(3), 0).performClick();

        // openPlayer fails unless the course click started PlayerActivity, and it sets up the
        // player with that intent.
        ActivityController<PlayerActivity> player = openPlayer();
        RecyclerView lessons = lessons(player.get());
        // the free and the bought lesson, not the unpaid 第3讲
        assertEquals(2, lessons.getAdapter().getItemCount());
        assertFalse(texts(lessons).contains("数学精讲 第3讲 几何"));
        assertEquals("数学精讲", player.get().getToolbarTitle());
        // On opening, the first lesson plays and only row 0 is red.
        assertPlaying(player.get(), lessons, 0, "数学精讲 第1讲 应用题");

        // Clicking the second row switches the player's title and moves the red highlight to row
        // 1.
        row(lessons, 1).performClick();
        assertPlaying(player.get(), lessons, 1, "数学精讲 第2讲 代数");
        // The controller is run through pause, stop and destroy so the player's lifecycle ends
        // inside the test.
        player.pause().stop().destroy();
    }

    @Test
    public void auditionFromDiscoverListsTheFreeLessons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 2's audition view starts the player for the free lessons, with no account needed.
        tab(main, 2).getView().findViewById(R.id.ll_audition).performClick();

        ActivityController<PlayerActivity> player = openPlayer();
        RecyclerView lessons = lessons(player.get());
        assertEquals("试听课程", player.get().getToolbarTitle());
        assertEquals(6, lessons.getAdapter().getItemCount());
        assertPlaying(player.get(), lessons, 0, "管理学基础 第1讲 导论");
        assertTrue(texts(lessons).contains("英语阅读"));
        player.pause().stop().destroy();
    }

    @Test
    public void playRecordsShowTheLastLessonAndResumeThere() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 2).getView().findViewById(R.id.ll_audition).performClick();
        ActivityController<PlayerActivity> player = openPlayer();
        RecyclerView lessons = lessons(player.get());
        // The looper clock runs 65 s on the first lesson, then 30 s on the second, so the second
        // lesson's record ends at 30 s, which the list shows as "00:30".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        row(lessons, 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The player is destroyed before the records page opens, so the list reads what the player
        // left in the store.
        player.pause().stop().destroy();

        meRow(main, 3);
        DetailActivity records = next(DetailActivity.class);
        Fragment list = waitLoaded(records, R.id.fl_container_detail);
        assertTrue(list instanceof MeRecordFragment);
        String shown = texts(list.getView());
        assertTrue(shown, shown.contains("试听课程 | 上次播放: 管理案例 第1讲 案例方法 | 播放到: 00:30"));

        // the play button resumes the second lesson (mode 1002) at its recorded position
        recordRow(list, 0).findViewById(R.id.iv_record_play).performClick();
        // The record row's play button starts PlayerActivity again, and openPlayer takes that
        // intent.
        player = openPlayer();
        lessons = lessons(player.get());
        assertPlaying(player.get(), lessons, 1, "管理案例 第1讲 案例方法");
        player.pause().stop().destroy();
        PlayRecordInfo record = DBUtil.findLastLessonByCourseId(RuntimeEnvironment.getApplication(), "10000");
        // The recorded position is 30000 ms; the bound allows up to one more second, in ms.
        assertTrue("" + record.position, record.position >= 30000 && record.position < 31000);
        assertEquals(5, record.progress);
        // the first lesson was saved when the second one started
        assertEquals(2, DBUtil.findLessonListByCourseId(RuntimeEnvironment.getApplication(), "10000").size());
    }

    @Test
    public void deletedRecordStaysDeletedAfterTheListReloads() {
        // Two records for courses 201 and 301 go straight into the store, with record()'s fixed
        // times, so the list has rows without playing anything.
        DBUtil.save(RuntimeEnvironment.getApplication(), record("201", "2011", "数学精讲", "数学精讲 第1讲 应用题"));
        DBUtil.save(RuntimeEnvironment.getApplication(), record("301", "3011", "逻辑推理", "逻辑推理 第1讲 概念"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        meRow(main, 3);
        DetailActivity records = next(DetailActivity.class);
        Fragment list = waitLoaded(records, R.id.fl_container_detail);
        ListView rows = (ListView) ((ViewGroup) list.getView()).getChildAt(3);
        assertEquals(2, rows.getAdapter().getCount());

        // After the fab click the test expects each row's play button to be gone and uses the
        // row's delete button instead.
        records.fab.performClick();
        View first = recordRow(list, 0);
        assertEquals(View.GONE, first.findViewById(R.id.iv_record_play).getVisibility());
        // The title is read before deleting so the reloaded list can be checked for its absence.
        String deleted = ((TextView) first.findViewById(R.id.tv_record_title)).getText().toString();
        first.findViewById(R.id.iv_record_delete).performClick();
        // The adapter drops the row at once, before the page is reopened.
        assertEquals(1, rows.getAdapter().getCount());

        // opened again, the list is read from the store anew
        meRow(main, 3);
        // next takes the newly started DetailActivity, so this fragment reads the store again and
        // does not reuse the old adapter.
        list = waitLoaded(next(DetailActivity.class), R.id.fl_container_detail);
        assertEquals(1, ((ListView) ((ViewGroup) list.getView()).getChildAt(3)).getAdapter().getCount());
        String shown = texts(list.getView());
        assertFalse(shown, shown.contains(deleted));
    }

    @Test
    public void recordsButtonHidesWhileThePageIsLeft() {
        DBUtil.save(RuntimeEnvironment.getApplication(), record("201", "2011", "数学精讲", "数学精讲 第1讲 应用题"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        meRow(main, 3);
        // The records page is built from its controller here, not with next(), so the test can
        // drive pause, stop, start and resume itself.
        ActivityController<DetailActivity> records = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Fragment list = waitLoaded(records.get(), R.id.fl_container_detail);
        assertEquals(View.VISIBLE, records.get().fab.getVisibility());

        // Play starts the player, whose intent is never set up; pause and stop then act as leaving
        // the page.
        recordRow(list, 0).findViewById(R.id.iv_record_play).performClick();
        records.pause().stop();
        assertEquals(View.GONE, records.get().fab.getVisibility());
        records.start().resume();
        assertEquals(View.VISIBLE, records.get().fab.getVisibility());
    }

    /**
     * Fixed playback values for seeded records: played time "01:00" matches position 60000 ms,
     * progress is 10, and the vid is "vid" plus the lesson id, e.g. "vid2011".
     */
    private static PlayRecordInfo record(String courseId, String lessonId, String course, String lesson) {
        PlayRecordInfo info = new PlayRecordInfo(courseId, lessonId, course, lesson, "vid" + lessonId);
        info.playedTime = "01:00";
        info.position = 60000;
        info.progress = 10;
        return info;
    }

    /**
     * The fragment is looked up again on each poll, because it may not be added yet when the
     * activity starts; the one in the container after the wait is returned.
     */
    private static Fragment waitLoaded(BaseActivity activity, int container) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(container) != null
                && loaded(activity.getSupportFragmentManager().findFragmentById(container)));
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /**
     * RecyclerView makes view holders only for rows that are laid out, so each poll measures and
     * lays it out on a 1080 by 1920 area before asking; a row below that area gets no holder.
     */
    private static View row(RecyclerView rv, int position) {
        waitFor(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * ListView children exist only for visible rows, and position is a child index, which matches
     * the adapter position only while the list is scrolled to the top. There is no polling here,
     * so the adapter must already hold the rows.
     */
    private static View recordRow(Fragment records, int position) {
        ListView lv = (ListView) ((ViewGroup) records.getView()).getChildAt(3);
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 1920);
        return lv.getChildAt(position);
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so each call must follow the click
     * that started the player, and it takes the oldest intent not yet read.
     */
    private static ActivityController<PlayerActivity> openPlayer() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    /** The lesson list beside the player, once loaded. */
    private static RecyclerView lessons(PlayerActivity player) {
        Fragment f = waitLoaded(player, R.id.fl_container_player);
        assertTrue(f instanceof PlayerLessonListFragment);
        return (RecyclerView) f.getView().findViewById(R.id.rv_lesson_list);
    }

    /** The player shows the lesson and its row is the red one. */
    private static void assertPlaying(PlayerActivity player, RecyclerView lessons, int position, String title) {
        assertEquals(title, ((TextView) player.findViewById(R.id.tv_lesson_title)).getText().toString());
        for (int i = 0; i < lessons.getAdapter().getItemCount(); i++) {
            TextView name = (TextView) row(lessons, i).findViewById(R.id.tv_qq_num);
            assertEquals(name.getText() + " red", i == position,
                    name.getCurrentTextColor() == UIUtil.getColor(R.color.red_main));
        }
        assertEquals(title, ((TextView) row(lessons, position).findViewById(R.id.tv_qq_num)).getText().toString());
    }
}
