/*
 * Starts GameMainActivity once and checks, from the stubs' logs, that the channel SDK,
 * TalkingData, Umeng and both ads were set up with the values in Parms and PublicParams. It then
 * inspects the windows: exactly one extra window holds the empty banner container. A second
 * VivoAdApi.onCreate must add no window, and the help button must carry a decoded bitmap.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sdk.utils.Parms;
import com.sdk.utils.PublicParams;
import com.sdk.utils.VivoAdApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner's container is added to the window once per process: this class runs in a fork of
 * its own and starts the game screen once.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    private static List<View> windowsBesideTheGame(GameMainActivity game) {
        // The shadow's list is copied, so removing the game's own decor view leaves Robolectric's
        // list untouched.
        List<View> views = new ArrayList<>(
                ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews());
        views.remove(game.getWindow().getDecorView());
        return views;
    }

    @Test
    public void startInitialisesChannelAnalyticsAdsAndHelpButton() {
        GameMainActivity game = Robolectric.buildActivity(GameMainActivity.class).setup().get();

        assertTrue(Logs.has("VivoUnionSDK", "initSdk " + Parms.GAME_APP_ID));
        // The TalkingData channel is GameName and UMENG_CHANNEL joined by an underscore, which
        // gives Game_vivo with the current values.
        assertTrue(Logs.has("TalkingDataGA", "init " + PublicParams.TG_KEY + " channel="
                + PublicParams.GameName + "_" + Parms.UMENG_CHANNEL));
        assertTrue(Logs.has("UMConfigure", "init " + PublicParams.UMENG_KEY + " channel=" + Parms.UMENG_CHANNEL));
        assertTrue(Logs.has("UnifiedVivoInterstitialAd", "loadAd " + Parms.INTERSTITIAL_POS_ID));
        assertTrue(Logs.has("UnifiedVivoBannerAd", "loadAd " + Parms.BANNER_POS_ID));

        List<View> windows = windowsBesideTheGame(game);
        assertEquals(1, windows.size());
        ViewGroup banner = (ViewGroup) windows.get(0);
        assertEquals(0, banner.getChildCount());
        // This is the gravity expected for the current Parms settings: bottom, centred
        // horizontally.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((WindowManager.LayoutParams) banner.getLayoutParams()).gravity);
        VivoAdApi.onCreate(game);
        // A repeated onCreate must reuse the existing container, so the window list stays the
        // same.
        assertEquals(windows, windowsBesideTheGame(game));

        ViewGroup content = game.findViewById(android.R.id.content);
        ImageView help = (ImageView) content.getChildAt(content.getChildCount() - 1);
        // A missing drawable or an undecoded asset fails here, so the help image asset must exist
        // and decode.
        assertNotNull(((BitmapDrawable) help.getDrawable()).getBitmap());
    }
}
