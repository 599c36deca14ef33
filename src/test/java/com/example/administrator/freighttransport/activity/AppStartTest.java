/*
 * Checks the app's first screens: the splash screen's delayed hand-off, the guide pages and the
 * cases where the splash opens nothing. nextScreen skips started intents that name no component
 * and returns the first one naming a screen, or null once the list is empty. afterSplash opens a
 * splash, asserts that nothing has started yet, then advances the main looper 2.5 seconds and
 * returns what the splash started.
 */
package com.example.administrator.freighttransport.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.example.administrator.freighttransport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: splash, the guide on a first start, then the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The next screen of the app that the activity started, past the system's permission request. */
    static Intent nextScreen(Activity activity) {
        Intent next;
        do {
            // Each call takes one intent off the started list, so the loop consumes the
            // component-less ones and the one it returns.
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    private Intent afterSplash() {
        WecomeActivity splash = Robolectric.buildActivity(WecomeActivity.class).setup().get();
        assertNull(nextScreen(splash));
        // Advancing the main looper 2.5 seconds runs the delayed start that the check above showed
        // had not yet happened.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        return nextScreen(splash);
    }

    @Test
    public void firstStartShowsTheGuideWhoseSkipOpensLoginAndLaterStartsGoStraightToLogin() {
        Intent next = afterSplash();
        assertEquals(YinDaoActivity.class.getName(), next.getComponent().getClassName());

        YinDaoActivity guide = Robolectric.buildActivity(YinDaoActivity.class, next).setup().get();
        ViewPager pages = guide.findViewById(R.id.vp_yindao);
        // The guide has 4 pages; tv_yindao skips them and opens login.
        assertEquals(4, pages.getAdapter().getCount());
        guide.findViewById(R.id.tv_yindao).performClick();
        Intent login = nextScreen(guide);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, login).setup();

        // A later splash goes straight to login, after the guide has been passed once.
        assertEquals(LoginActivity.class.getName(), afterSplash().getComponent().getClassName());

        // the launcher brings the running app to the front: the splash closes and opens nothing
        Intent front = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        WecomeActivity again = Robolectric.buildActivity(WecomeActivity.class, front).setup().get();
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(again.isFinishing());
        assertNull(nextScreen(again));

        // back during the splash leaves the app: nothing opens afterwards
        ActivityController<WecomeActivity> left = Robolectric.buildActivity(WecomeActivity.class).setup();
        // Back and then destroy must cancel the delayed start: after the same wait nothing has
        // started.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertNull(nextScreen(left.get()));
    }

    @Test
    public void swipingPastTheLastGuidePageOpensLogin() {
        YinDaoActivity guide = Robolectric.buildActivity(YinDaoActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.vp_yindao);
        // Moving to the last page, index 3 of the 4, opens login.
        pages.setCurrentItem(3);
        assertEquals(LoginActivity.class.getName(), nextScreen(guide).getComponent().getClassName());
    }
}
