/*
 * Drives a first launch under Robolectric. The splash screen leads to the guide, shown in a
 * DetailActivity, and the test moves to the last of the guide's three pages and checks the dot
 * indicator. It then taps the go-home button and walks the main screen's four tabs, printing the
 * visible texts of each. The next, tab and texts helpers come from AppTest, which resets static
 * state before each test and drains the app's pool after it.
 */
package com.syrilix.mba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.syrilix.mba.activity.DetailActivity;
import com.syrilix.mba.activity.MainActivity;
import com.syrilix.mba.activity.SplashActivity;
import com.syrilix.mba.fragment.GuideFragment;
import com.syrilix.mba.utils.SharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start, as README's start command runs it: the launcher, the guide pages on a first start,
 * then each of the four tabs; it prints what each screen shows.
 */
public class AppStartTest extends AppTest {

    @Test
    public void firstStartRunsTheGuideThenEveryTabShowsItsFragment() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // next() takes the activity the splash screen asked to start and fails unless it is a
        // DetailActivity.
        DetailActivity guide = next(DetailActivity.class);
        Fragment guideFragment = guide.getSupportFragmentManager().findFragmentById(R.id.fl_container_detail);
        assertTrue(guideFragment instanceof GuideFragment);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp);
        assertEquals(3, pages.getAdapter().getCount());
        // Index 2 is the last of the three pages counted above.
        pages.setCurrentItem(2);
        // only the shown page's dot is focused
        ViewGroup dots = (ViewGroup) guide.findViewById(R.id.ll_indicator);
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 2 ? R.drawable.indicator_focused : R.drawable.indicator_default_black,
                    shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
        }
        guide.findViewById(R.id.btn_go_home).performClick();
        // Read with a default of true, the flag comes back false only once a value has been stored
        // under is_first_login.
        assertFalse(SharedUtil.getBoolean("is_first_login", true));
        assertTrue(guide.isFinishing());

        MainActivity main = next(MainActivity.class);
        // tab() waits for the shown tab to load before each click, so the four tabs load one after
        // another.
        for (int i = 0; i < 4; i++) {
            Fragment tab = tab(main, i);
            System.out.println("tab " + i + " " + tab.getClass().getSimpleName() + ": " + texts(tab.getView()));
        }
    }
}
