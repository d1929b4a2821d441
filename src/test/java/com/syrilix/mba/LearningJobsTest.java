/*
 * Exercises the learning screens reached from the main screen's home, subjects and discover tabs,
 * clicking real views and reading what each opened screen shows. Most checks go through target(),
 * which inspects the last started intent. A player or order start is reduced to a short string.
 * Any other start opens a DetailActivity, waits for its fragment and stores both in fields that
 * shown() and later row() calls read. Tests that need an account log in the shared demo account or
 * sign up a new one. Points and stock are compared with values read just before the action,
 * because server state persists across tests.
 */
package com.syrilix.mba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrilix.mba.activity.DetailActivity;
import com.syrilix.mba.activity.LoginActivity;
import com.syrilix.mba.activity.MainActivity;
import com.syrilix.mba.activity.PlayerActivity;
import com.syrilix.mba.domain.CourseInfo;
import com.syrilix.mba.domain.LessonInfo;
import com.syrilix.mba.domain.ParamInfo;
import com.syrilix.mba.fragment.OrderDetailFragment;
import com.syrilix.mba.fragment.PlayerLessonListFragment;
import com.syrilix.mba.protocol.GetPointProtocol;
import com.syrilix.mba.protocol.PointShopItemProtocol;
import com.syrilix.mba.utils.ThreadManager;
import com.syrilix.mba.view.LoadingPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.IntStream;

/**
 * The learning jobs from the launcher's tabs (0 home, 1 subjects, 2 discover) through the real screens
 * and the web-service stand-in: home, subjects/courses/lessons, teachers, news, discover, notices,
 * help and the points shop.
 */
public class LearningJobsTest extends AppTest {

    /**
     * The target() string for any click that starts the player on course 10000 in audition mode;
     * several entry points share it.
     */
    private static final String AUDITION = "player 10000 " + PlayerLessonListFragment.MODE_AUDITION;

    @Test
    public void homeTapsOpenTheirTargets() {
        // The local tab(int) builds a new MainActivity each time and returns the loaded tab's
        // view.
        View home = tab(0);
        ViewPager carousel = (ViewPager) home.findViewById(R.id.vp_carousel);
        // pages 19-21 hold banners 3, 0, 1 and pages 20-22 banners 0, 1, 2
        Set<String> banners = new TreeSet<>();
        // A ViewPager keeps the current page and one neighbour on each side as children, so
        // positions 20 and 21 together lay out all four banners; the TreeSet drops repeats and
        // sorts the strings.
        for (int page : new int[]{20, 21}) {
            carousel.setCurrentItem(page);
            for (int i = 0; i < carousel.getChildCount(); i++) {
                carousel.getChildAt(i).performClick();
                // target() consumes the start each click made, so the next click's intent is the
                // one read.
                banners.add(target());
            }
        }
        assertEquals("[LessonFragment 课程推荐 101: 管理学基础 第1讲 导论, PointShopFragment 积分商城 null: 如何获得积分?, "
                + "TeachersFragment 了解名师 null: 王老师, " + AUDITION + "]", banners.toString());
        // Advancing the main looper by 5 seconds lets the carousel's auto-turn fire once, from 21
        // to 22.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(22, carousel.getCurrentItem());

        // Navigation entries are addressed by child position: child 1 opens a course list and
        // child 5 the audition player.
        ViewGroup navi = (ViewGroup) home.findViewById(R.id.ll_container);
        navi.getChildAt(1).performClick();
        assertEquals("CourseFragment 数学 2: 《数学精讲》", target());
        navi.getChildAt(5).performClick();
        assertEquals(AUDITION, target());
        ((GridView) home.findViewById(R.id.gv_news_recommend)).getChildAt(1).performClick();
        assertEquals("LessonFragment 数学精讲 201: 数学精讲 第1讲 应用题", target());
        RecyclerView news = (RecyclerView) home.findViewById(R.id.rv_news);
        // The adapter reports six news items; the wait below needs every tile's ImageView to hold
        // a drawable, because Glide sets icons asynchronously.
        assertEquals(6, news.getAdapter().getItemCount());
        // each news tile shows its icon, an R.mipmap id that Glide loads
        waitFor(() -> IntStream.range(0, 6)
                .allMatch(i -> ((ImageView) news.getChildAt(i).findViewById(R.id.iv)).getDrawable() != null));
        news.getChildAt(2).performClick();
        assertEquals("NewsFragment 备考指南 3: 备考指南", target());
        ((ViewGroup) home.findViewById(R.id.ll_know_teachers)).getChildAt(2).performClick();
        assertEquals("TeacherDetailFragment 教师详情 3: 张老师", target());
        // The more-teachers row opens the same list as one of the carousel banners, so it yields
        // the same target string.
        home.findViewById(R.id.rl_more_teachers).performClick();
        assertEquals("TeachersFragment 了解名师 null: 王老师", target());
        ((RecyclerView) home.findViewById(R.id.rv_people_like)).getChildAt(0).performClick();
        assertEquals("LessonFragment 管理案例分析 102: 管理案例 第1讲 案例方法", target());
    }

    @Test
    public void homeWithTwoBannersAndTwoSubjectsShowsThem() {
        // The property is set before the home tab loads and cleared in finally, because system
        // properties outlive the test within the JVM and later tests expect the full home data.
        System.setProperty("mba.stub.homeEntries", "2");
        try {
            View home = tab(0);
            ViewPager carousel = (ViewPager) home.findViewById(R.id.vp_carousel);
            // the carousel turns a page after 5 s; pages 20-22 then hold banners 0, 1, 0
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
            // With two banners one auto-turn moves the pager from 20 to 21; its three children
            // then hold banners 0, 1, 0, so the set ends with two entries.
            assertEquals(21, carousel.getCurrentItem());
            assertEquals(3, carousel.getChildCount());
            Set<String> banners = new TreeSet<>();
            for (int i = 0; i < carousel.getChildCount(); i++) {
                carousel.getChildAt(i).performClick();
                banners.add(target());
            }
            assertEquals("[LessonFragment 课程推荐 101: 管理学基础 第1讲 导论, TeachersFragment 了解名师 null: 王老师]",
                    banners.toString());
            // texts() ends each shown text with " | ", so three navigation labels give three
            // separators, the last one trailing.
            assertEquals("管理 | 数学 | 试听课程 | ", texts(home.findViewById(R.id.ll_container)));
        } finally {
            System.clearProperty("mba.stub.homeEntries");
        }
    }

    @Test
    public void subjectsCoursesAndLessonsWithPricesPlayOrBuy() {
        // Row 1 of the subjects list opens a course list, which target() stores in fragment; the
        // next row click replaces it with the lesson list.
        row(tab(1), 1).performClick();
        assertEquals("CourseFragment 数学 2: 《数学精讲》", target());
        row(fragment.getView(), 0).performClick();
        assertEquals("LessonFragment 数学精讲 201: 数学精讲 第1讲 应用题", target());
        // A lesson the user may play shows only its title and a play button.
        assertEquals("数学精讲 第1讲 应用题 | 播放 | ", texts(row(fragment.getView(), 0)));
        // An unbought lesson shows its list price, its discounted price and a buy button.
        assertEquals("数学精讲 第2讲 代数 | 价格120元 | 优惠价60元 | 购买 | ", texts(row(fragment.getView(), 1)));

        // buying needs a login; the demo account has bought lesson 2012, and the list reloads on login
        row(fragment.getView(), 1).findViewById(R.id.btn_buy).performClick();
        // Logged out, the buy click shows a toast and starts LoginActivity instead of an order
        // screen; that start is consumed here so the later target() reads the player start.
        assertEquals("未登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        logInDemo();
        // The list reloads by itself after login, so the test polls until row 1 changes to the
        // play form.
        waitFor(() -> loaded(fragment) && texts(row(fragment.getView(), 1)).equals("数学精讲 第2讲 代数 | 播放 | "));
        row(fragment.getView(), 1).findViewById(R.id.btn_buy).performClick();
        // The same button, now labelled to play, starts the player for course 201 in mode 0.
        assertEquals("player 201 0", target());
    }

    @Test
    public void teachersListShowsTheFirstTeacherAndOpensTheDetail() {
        tab(0).findViewById(R.id.rl_more_teachers).performClick();
        assertEquals("TeachersFragment 了解名师 null: 王老师", target());
        // content() unwraps the LoadingPager to reach the RecyclerView.
        RecyclerView list = (RecyclerView) content(fragment.getView());
        // the banner, then every teacher
        assertTrue(list.getChildAt(0) instanceof ImageView);
        // Four adapter items: the banner image at position 0 and three teachers.
        assertEquals(4, list.getAdapter().getItemCount());
        list.scrollToPosition(3);
        // Idling for 100 ms lets the scroll lay out the last item so that it becomes the last
        // child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(texts(list.getChildAt(list.getChildCount() - 1)).startsWith("张老师 | "));

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Back at the top, child 0 is the banner, so child 1 is the first teacher.
        list.getChildAt(1).performClick();
        assertEquals("TeacherDetailFragment 教师详情 1: 王老师", target());
        assertEquals("王老师 | √ 3560人已阅 | 个人简介 | 毕业于管理学院，长期从事管理类联考教学。 | 教学经历 | 讲解清晰，善用案例。 | "
                + "主讲科目 | 管理学、案例分析 | 在售课程 | 管理学基础 第2讲 计划 | 购买课程 | 管理学基础 第3讲 组织 | 购买课程 | "
                + "管理案例 第2讲 战略 | 购买课程 | 管理案例 第3讲 营销 | 购买课程 | 免费试听 | ", shown());
        // two free lessons fill two of the three slots
        ViewGroup free = (ViewGroup) fragment.getView().findViewById(R.id.ll_free_lesson_container);
        assertEquals(View.VISIBLE, free.getChildAt(1).getVisibility());
        assertEquals(View.GONE, free.getChildAt(2).getVisibility());
        // The second slot's image starts the audition player like every other audition entry.
        free.getChildAt(1).findViewById(R.id.iv_item).performClick();
        assertEquals(AUDITION, target());
    }

    @Test
    public void newsShowsItsAuditionAndTwoLessons() {
        ((RecyclerView) tab(0).findViewById(R.id.rv_news)).getChildAt(0).performClick();
        assertEquals("NewsFragment 招生简章 1: 招生简章", target());
        // the audition card is titled by freelessons (lesson 1011), like its picture
        assertEquals("招生简章 | 2017年MBA招生简章已发布，报名截止日期为10月31日。 | 试听课程 | 管理学基础 第1讲 导论 | 播放 | "
                + "相关课程 | 管理学基础 第2讲 计划 | 管理案例 第2讲 战略 | ", shown());
        View news = fragment.getView();
        // On a news page btn_buy is the audition card's play button, while the two lesson images
        // open order screens for their lesson ids.
        news.findViewById(R.id.btn_buy).performClick();
        assertEquals(AUDITION, target());
        news.findViewById(R.id.iv_lesson_1).performClick();
        assertEquals("order 1012", target());
        news.findViewById(R.id.iv_lesson_2).performClick();
        assertEquals("order 1022", target());
    }

    @Test
    public void newsWithOneLessonShowsItAlone() {
        ((RecyclerView) tab(0).findViewById(R.id.rv_news)).getChildAt(5).performClick();
        assertEquals("NewsFragment 学员故事 6: 学员故事", target());
        assertEquals("学员故事 | 在职备考一年考上理想院校的经验分享。 | 试听课程 | 英语阅读 第1讲 长难句 | 播放 | "
                + "相关课程 | 英语阅读 第2讲 细节题 | ", shown());
        View news = fragment.getView();
        news.findViewById(R.id.iv_lesson_2).performClick();
        // With one related lesson the second image starts nothing; peekNextStartedActivity leaves
        // the queue untouched, so the next click is still read correctly.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        news.findViewById(R.id.iv_lesson_1).performClick();
        assertEquals("order 5012", target());
    }

    @Test
    public void discoverRowsOpenAuditionShopNoticesAndHelp() {
        View discover = tab(2);
        discover.findViewById(R.id.ll_audition).performClick();
        assertEquals(AUDITION, target());
        discover.findViewById(R.id.ll_point_shop).performClick();
        // From discover the fragment argument prints as an empty string, whereas the home banner
        // opens the same shop with a null argument.
        assertEquals("PointShopFragment 积分商城 : 如何获得积分?", target());
        discover.findViewById(R.id.ll_notice).performClick();
        assertEquals("NoticeFragment 公告 : 新课程上线通知", target());
        discover.findViewById(R.id.ll_help).performClick();
        // Help's first text is empty: its view has no TextView, so indexOf(" | ") gives -1,
        // clamped to 0, and substring(0, 0) is "".
        assertEquals("HelpFragment 帮助 : ", target());
    }

    @Test
    public void noticesListAndDetail() {
        tab(2).findViewById(R.id.ll_notice).performClick();
        target();
        // Three notices, each shown as its title followed by its date.
        assertEquals("新课程上线通知 | 2016-05-01 | 积分商城开放 | 2016-05-10 | 系统维护公告 | 2016-06-01 | ", shown());
        row(fragment.getView(), 1).performClick();
        assertEquals("NoticeDetailFragment 积分商城开放 2: 每日签到获取积分，积分可兑换优惠券与课程。", target());
    }

    @Test
    public void helpShowsTheLocalHelpPage() throws Exception {
        tab(2).findViewById(R.id.ll_help).performClick();
        target();
        // The help fragment's view is itself a WebView whose shadow records the asset URL it
        // loaded; the asset is then opened to check that the page exists with the expected title.
        assertEquals("file:///android_asset/web/help.html", shadowOf((WebView) fragment.getView()).getLastLoadedUrl());
        try (InputStream page = RuntimeEnvironment.getApplication().getAssets().open("web/help.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<title>帮助</title>"));
        }
    }

    @Test
    public void pointsShopExchangesALessonForPoints() {
        // the demo account is shared by the whole run: changes are checked relative to before
        logInDemo();
        // Points are read from the server first; the last line expects this figure minus 200,
        // since earlier tests may have changed the demo account.
        int points = new GetPointProtocol().load().point;
        tab(2).findViewById(R.id.ll_point_shop).performClick();
        target();
        View card = row(fragment.getView().findViewById(R.id.rv_shop_lessons), 0);
        TextView stock = (TextView) card.findViewById(R.id.tv_stock_num);
        // substring(2) drops the two-character 库存 prefix, so a label reading 库存5 gives left = 5
        // and should afterwards read 库存4.
        int left = Integer.parseInt(stock.getText().toString().substring(2));
        assertEquals("是否使用200积分兑换课程《管理学基础 第3讲 组织》?", confirm(card));
        // detail is the DetailActivity target() stored; the success text is searched for in its
        // whole window.
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("兑换成功"));
        assertEquals("库存" + (left - 1), stock.getText().toString());
        assertEquals(points - 200, new GetPointProtocol().load().point);
    }

    @Test
    public void exchangeNeedsALoginAndEnoughPoints() throws Exception {
        tab(2).findViewById(R.id.ll_point_shop).performClick();
        target();
        View card = row(fragment.getView().findViewById(R.id.rv_shop_lessons), 0);
        card.performClick();
        // Logged out, tapping the card opens no confirmation dialog.
        assertNull(ShadowDialog.getLatestDialog());

        signUp(); // 0 points
        String before = texts(card);
        // Stock is read through the protocol before the attempt, so the refusal is checked on the
        // server as well as on the card.
        int left = new PointShopItemProtocol().load().lessons.get(0).Stock;
        confirm(card);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadManager.getLongPool();
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        // Nothing on screen signals the refusal, so the test waits for the long pool to drain and
        // then idles the main looper to run any callback the task posted.
        shadowOf(Looper.getMainLooper()).idle();
        // the stand-in refuses (积分不足) and the card keeps its stock
        assertEquals(before, texts(card));
        assertEquals(left, new PointShopItemProtocol().load().lessons.get(0).Stock);
        // A newly signed-up account still has 0 points after the refused exchange.
        assertEquals(0, new GetPointProtocol().load().point);
    }

    // ------------------------------------------------------------------ helpers

    private DetailActivity detail;
    /**
     * Set only by target(); shown(), row() and later assertions read them, so they always refer to
     * the most recently opened detail screen.
     */
    private Fragment fragment;

    /** Starts the app's main screen, waits for the start tab, clicks tab i and waits for its fragment. */
    private static View tab(int i) {
        // tab(main, i) first waits for the start tab, then clicks tab i and waits for it to load.
        return tab(Robolectric.buildActivity(MainActivity.class).setup().get(), i).getView();
    }

    /**
     * Follows the screen the app started last. A detail screen is opened and its fragment loaded (kept in
     * detail and fragment): "Fragment title argument: first text shown"; else "player course mode" or
     * "order lesson" (the order screen is another job's).
     */
    private String target() {
        // The intent is only peeked here: for a detail screen next() must take it itself to build
        // the activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (intent.getComponent().getClassName().equals(PlayerActivity.class.getName())) {
            // The player start is consumed without creating the activity; only its course and mode
            // extras are reported.
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            CourseInfo.DataEntity course = (CourseInfo.DataEntity) intent.getSerializableExtra("course_info");
            return "player " + course.courseId + " " + intent.getIntExtra("request_mode", -1);
        }
        ParamInfo info = (ParamInfo) intent.getSerializableExtra("paramInfo");
        // Order screens are DetailActivity starts too, told apart by the fragment class in
        // ParamInfo, and are consumed without being opened.
        if (info.clazz == OrderDetailFragment.class) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return "order " + ((LessonInfo.DataEntity) info.obj).lid;
        }
        detail = next(DetailActivity.class);
        fragment = detail.getSupportFragmentManager().findFragmentById(R.id.fl_container_detail);
        waitFor(() -> loaded(fragment));
        // Only the text before the first separator is kept in the result.
        String shown = shown();
        return fragment.getClass().getSimpleName() + " " + detail.getToolbarTitle() + " " + info.obj + ": "
                + shown.substring(0, Math.max(0, shown.indexOf(" | ")));
    }

    /** What the last opened detail fragment shows. */
    private String shown() {
        // Reads the fragment field, so target() must have run first.
        return texts(content(fragment.getView()));
    }

    /** The success view of a loading pager (a fragment's view), or the view itself. */
    private static View content(View v) {
        // Index 3 is the success view LoadingPager adds after its three state views; any other
        // view, such as a WebView, is returned unchanged.
        return v instanceof LoadingPager ? ((ViewGroup) v).getChildAt(3) : v;
    }

    /** Row i of a list (or of the list a loading pager shows). */
    private static View row(View list, int i) {
        // getChildAt counts laid-out children rather than adapter positions, so i only reaches
        // rows currently on screen.
        return ((RecyclerView) content(list)).getChildAt(i);
    }

    /** Taps a points-shop card and confirms; returns the question asked. */
    private static String confirm(View card) {
        card.performClick();
        // The card click must have opened an AlertDialog, or the cast fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String question = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The message is read before the positive button is pressed, which starts the exchange.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return question;
    }
}
