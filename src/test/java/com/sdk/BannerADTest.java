/*
 * Drives BannerAD through the ad SDK's callbacks under Robolectric, where time moves only when
 * idle advances the main looper's clock. Each test starts a fresh GameMainActivity, and its
 * start-up loads a banner through the stub. Counting the stub's logged loadAd and destroy lines
 * shows when the banner reloads or is destroyed. BannerAD's showing flag and Parms.launchPause are
 * static, so they are shared across the tests that run in this process.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.ads.BannerAD;
import com.sdk.utils.Parms;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Calls the SDK's callbacks on a listener instance, as the SDK would; a fork of its own. */
@RunWith(RobolectricTestRunner.class)
public class BannerADTest {
    private GameMainActivity game;

    @Before
    public void startGame() {
        // setup runs create, start, post-create, resume and visible, so the game's start-up code,
        // including its first banner load, has already run.
        game = Robolectric.buildActivity(GameMainActivity.class).setup().get();
    }

    private static void idle(long millis) {
        // Runs every main-looper task that falls due within the given time and advances the clock
        // by it; delayed posts fire only through this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int loads() {
        // Tests compare counts taken before and after an action, because the start-up load is
        // already logged.
        return Logs.count("UnifiedVivoBannerAd", "loadAd " + Parms.BANNER_POS_ID);
    }

    /** The ad shows one second after it is ready. */
    private ViewGroup showAd() {
        View ad = new View(game);
        // A new listener instance is enough, because the showing flag it changes is static on
        // BannerAD.
        new BannerAD().onAdReady(ad);
        // The view is not attached at 900 ms and is attached at 1 000 ms, which pins the
        // one-second delay to within 100 ms.
        idle(900);
        assertNull(ad.getParent());
        idle(100);
        // The ad view's parent is the banner container that the game added as a window.
        ViewGroup container = (ViewGroup) ad.getParent();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(BannerAD.isBannerShowing);
        return container;
    }

    private void assertHiddenAndLoadsAgainAfterTheInterval(ViewGroup container) {
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        assertFalse(BannerAD.isBannerShowing);
        int loads = loads();
        // There is no reload at the interval minus 100 ms and exactly one at the interval, which
        // is 30 000 ms with the current setting.
        idle(Parms.BANNER_SHOW_INTERVAL - 100);
        assertEquals(loads, loads());
        idle(100);
        assertEquals(loads + 1, loads());
    }

    @Test
    public void clickHidesTheAdAndLoadsAgainAfterTheInterval() {
        ViewGroup container = showAd();
        new BannerAD().onAdClick();
        // The click reaches TalkingData under the id BannerAD, as the stub logs it.
        assertTrue(Logs.has("TalkingDataGA", "onEvent BannerAD {event=onAdClick}"));
        assertHiddenAndLoadsAgainAfterTheInterval(container);
    }

    @Test
    public void closeTellsTheGameHidesTheAdAndLoadsAgainAfterTheInterval() {
        ViewGroup container = showAd();
        new BannerAD().onAdClose();
        // Type 0 reaches Unity's AdManager object as "0".
        assertTrue(Logs.has("UnityPlayer", "AdManager.onBannerAdClose(0)"));
        assertHiddenAndLoadsAgainAfterTheInterval(container);
    }

    @Test
    public void failedLoadLoadsAgainAfterTenSeconds() {
        int loads = loads();
        // A failure schedules exactly one reload: there is none by 9 900 ms and one at 10 000 ms.
        new BannerAD().onAdFailed(new VivoAdError(1, "no fill"));
        idle(9900);
        assertEquals(loads, loads());
        idle(100);
        assertEquals(loads + 1, loads());
    }

    @Test
    public void whileLaunchPauseIsSetTheHideIsRetriedEveryTwoSeconds() {
        ViewGroup container = showAd();
        // While the flag is set, a hide posted with no delay leaves the banner visible, and the
        // hide is tried again later.
        Parms.launchPause = true;
        try {
            BannerAD.post_show_ad_invisible(0);
            idle(100);
            assertEquals(View.VISIBLE, container.getVisibility());
            Parms.launchPause = false;
            // The flag was cleared at 100 ms, and the retry due at 2 000 ms hides the banner: it
            // is still visible at 1 900 ms and gone at 2 100 ms.
            idle(1800);
            assertEquals(View.VISIBLE, container.getVisibility());
            idle(200);
            assertEquals(View.GONE, container.getVisibility());
        } finally {
            // Reset even when an assertion fails, because the static flag would otherwise carry
            // into later tests in this process.
            Parms.launchPause = false;
        }
    }

    @Test
    public void hideBottomUIMenuSetsStickyImmersiveMode() {
        BannerAD.hideBottomUIMenu();
        // Only these two bits are compared, so other system UI flags are masked out.
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(flags, game.getWindow().getDecorView().getSystemUiVisibility() & flags);
    }

    @Test
    public void onDestroyEmptiesTheContainerAndDestroysTheAd() {
        ViewGroup container = showAd();
        // Counted as a difference, so only the destroy caused by onDestroy is checked.
        int destroyed = Logs.count("UnifiedVivoBannerAd", "destroy " + Parms.BANNER_POS_ID);
        BannerAD.onDestroy();
        assertEquals(0, container.getChildCount());
        assertEquals(destroyed + 1, Logs.count("UnifiedVivoBannerAd", "destroy " + Parms.BANNER_POS_ID));
    }
}
