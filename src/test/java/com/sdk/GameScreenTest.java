/*
 * Checks what the game screen does under Robolectric: the help button's customer-service dialog,
 * the Back-key exit dialog, and the network check that closes the game. It also checks Umeng
 * session pairing, a TalkingData event, and starting without the native library. Each test builds
 * a new activity through setup and advances the main looper with idle. Results are read from
 * Robolectric shadows and from the lines the stubs log.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.sdk.utils.Parms;
import com.sdk.utils.PublicParams;
import com.valnotia.hldzz.vivo.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    private static ActivityController<GameMainActivity> start() {
        return Robolectric.buildActivity(GameMainActivity.class).setup();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void helpButtonOpensCustomerServiceDialog() {
        GameMainActivity game = start().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The help button is the last view added to the content frame, so clicking that child
        // opens its dialog.
        content.getChildAt(content.getChildCount() - 1).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains(PublicParams.Email));
    }

    @Test
    public void backOpensExitDialogAndCancelKeepsPlaying() {
        GameMainActivity game = start().get();
        // onKeyDown must return true for Back, so the key is consumed instead of closing the
        // activity.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The button's dismiss passes through the main looper, so the looper is idled before the
        // check.
        idle(10);
        assertFalse(exit.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void withoutNetworkTheGameClosesAfterSixtySeconds() {
        GameMainActivity game = start().get();
        ConnectivityManager manager = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the check closes the game at 60 000 ms: it has not finished at
        // 59 900 ms, and it has finished with the toast at 60 000 ms.
        shadowOf(manager).setActiveNetworkInfo(null);
        idle(59900);
        assertFalse(game.isFinishing());
        idle(100);
        assertTrue(game.isFinishing());
        assertEquals("网络未连接，游戏即将退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNetworkTheGameStaysAfterSixtySeconds() {
        GameMainActivity game = start().get();
        // Robolectric's default active network is connected, so the same check leaves the game
        // running.
        idle(60000);
        assertFalse(game.isFinishing());
    }

    @Test
    public void umengSessionsArePairedAndAdEventsReachTalkingData() {
        // setup already resumed once, so this resume and the two pauses give two onResume lines
        // and two onPause lines.
        start().pause().resume().pause();
        assertEquals(2, Logs.count("MobclickAgent", "onResume GameMainActivity"));
        assertEquals(2, Logs.count("MobclickAgent", "onPause GameMainActivity"));

        PublicParams.TG_Event("BannerAD", "onAdShow");
        assertTrue(Logs.has("TalkingDataGA", "onEvent BannerAD {event=onAdShow}"));
    }

    @Test
    public void withoutTheNativeLibraryTheGameStartsAndTheControlValueStays() {
        // The test requires loadNative to report false, then checks that the game still starts and
        // that Parms.adsCtr stays 0 after 100 ms.
        assertFalse(a_2.loadNative());
        start();
        idle(100);
        assertEquals(0, Parms.adsCtr);
    }
}
