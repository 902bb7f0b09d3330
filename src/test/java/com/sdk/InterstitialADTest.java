/*
 * Checks how InterstitialAD works with the banner. Each test first starts the game and shows a
 * banner, then drives show_ad_delay and the interstitial callbacks while advancing the main
 * looper. Shows are counted from the stub's showAd lines and loads from its loadAd lines for
 * INTERSTITIAL_POS_ID. The banner's state is read from its container's visibility.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.ads.BannerAD;
import com.sdk.ads.InterstitialAD;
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
public class InterstitialADTest {
    private ViewGroup banner;

    @Before
    public void startGameWithBannerShowing() {
        GameMainActivity game = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        View ad = new View(game);
        new BannerAD().onAdReady(ad);
        // The banner shows one second after onAdReady, so after 1 000 ms the container holds the
        // ad and is visible.
        idle(1000);
        banner = (ViewGroup) ad.getParent();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int loads() {
        return Logs.count("UnifiedVivoInterstitialAd", "loadAd " + Parms.INTERSTITIAL_POS_ID);
    }

    private static int shows() {
        return Logs.count("UnifiedVivoInterstitialAd", "showAd");
    }

    @Test
    public void showAfterTheDelayHidesTheBannerAndCloseReloadsAndBringsItBackOnce() {
        // With type 3 and a 500 ms delay, there is no show at 400 ms and one at 500 ms, and Unity
        // receives onInterAdShow with 0.
        InterstitialAD.show_ad_delay(3, 500);
        idle(400);
        assertEquals(0, shows());
        idle(100);
        assertEquals(1, shows());
        assertTrue(Logs.has("UnityPlayer", "AdManager.onInterAdShow(0)"));
        // The banner must be hidden within 100 ms of the show.
        idle(100);
        assertEquals(View.GONE, banner.getVisibility());

        int loads = loads();
        // Closing tells Unity, reloads within 10 ms, and brings the banner back within a further 1
        // 000 ms.
        new InterstitialAD().onAdClose();
        assertTrue(Logs.has("UnityPlayer", "AdManager.onInterAdClose(0)"));
        idle(10);
        assertEquals(loads + 1, loads());
        idle(1000);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // After the banner is hidden again, a click on the already closed ad must not bring it
        // back, so the banner returns only once per shown ad.
        BannerAD.post_show_ad_invisible(0);
        new InterstitialAD().onAdClick();
        idle(1000);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void clickReportsTheLastTypeAndBringsTheBannerBackAfter100Ms() {
        // A zero delay shows the ad at once; the later click reports type 7, the type of the last
        // show_ad_delay, and the banner returns within 100 ms.
        InterstitialAD.show_ad_delay(7, 0);
        idle(100);
        assertEquals(View.GONE, banner.getVisibility());

        new InterstitialAD().onAdClick();
        assertTrue(Logs.has("UnityPlayer", "AdManager.onInterAdClick(7)"));
        idle(100);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void anAdThatFailedIsNotShownAndLoadsAgainAfterTenSeconds() {
        int loads = loads();
        // After a failure, a show request is dropped: there is no show and no reload before 10 000
        // ms, and the banner stays up.
        new InterstitialAD().onAdFailed(new VivoAdError(1, "no fill"));
        InterstitialAD.show_ad_delay(1, 0);
        idle(9900);
        assertEquals(0, shows());
        assertEquals(loads, loads());
        assertTrue(BannerAD.isBannerShowing);
        idle(100);
        assertEquals(loads + 1, loads());

        // Once the ad has reloaded, a show request with no delay goes through within 10 ms.
        InterstitialAD.show_ad_delay(1, 0);
        idle(10);
        assertEquals(1, shows());
    }
}
