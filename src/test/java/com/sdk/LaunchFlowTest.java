/*
 * Follows the launch path from jkzgActivity: its screen text, the agreement dialog that appears
 * after three seconds, the permission request made on agreeing, and the hand-over through
 * SplashActivity to GameMainActivity. Activities are built from the package's real launch intent,
 * and the test checks that this intent names jkzgActivity. Time moves only through idleFor on the
 * main looper, so each delayed step is checked on both sides of its due time.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sdk.utils.PublicParams;
import com.unity3d.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private jkzgActivity launch(int flags) {
        // The launch intent comes from the manifest, so changing the launcher activity fails here
        // first.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).addFlags(flags);
        assertEquals(jkzgActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(jkzgActivity.class, intent).setup().get();
    }

    private AlertDialog agreementAfterThreeSeconds() {
        // The dialog must be absent at 2 900 ms and present at 3 000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // A button click posts its dismiss to the main looper, so a short idle lets that work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    @Test
    public void launchScreenShowsHealthAdviceWithCopyright() {
        TextView text = launch(0).findViewById(R.drawable.exo_ic_rewind);
        assertEquals(app.getString(R.string.health_advice) + "\n" + PublicParams.Copyright, text.getText().toString());
    }

    @Test
    public void relaunchBroughtToFrontFinishesAtOnce() {
        // A launch carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT must finish at once instead of running
        // the launch flow again.
        assertTrue(launch(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT).isFinishing());
    }

    @Test
    public void agreementShowsAfterThreeSecondsAndOnlyItsButtonsCloseIt() {
        jkzgActivity launcher = launch(0);
        AlertDialog dialog = agreementAfterThreeSeconds();
        assertTrue(dialog.isShowing());
        // Neither Back nor a touch outside may close the dialog; the negative button closes it and
        // finishes the launcher.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void agreeRequestsPermissionsAndAnyAnswerHandsOverToTheGame() {
        jkzgActivity launcher = launch(0);
        click(agreementAfterThreeSeconds(), AlertDialog.BUTTON_POSITIVE);

        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        // Agreeing asks for these three permissions, in this order, with request code 9.
        assertEquals(9, request.requestCode);
        assertEquals(Arrays.asList("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE"), Arrays.asList(request.requestedPermissions));
        assertFalse(launcher.isFinishing());
        // The permission request starts the system's permission screen, which is cleared so that
        // the next started activity read is the splash.
        shadowOf(launcher).clearNextStartedActivities(); // the system's permission screen

        // All three permissions denied (-1 is PERMISSION_DENIED) still leads on: the launcher
        // starts SplashActivity and finishes.
        launcher.onRequestPermissionsResult(9, request.requestedPermissions, new int[] {-1, -1, -1});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Intent splash = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // create alone is enough, because SplashActivity starts GameMainActivity and finishes
        // inside onCreate.
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).create().get();
        assertEquals(GameMainActivity.class.getName(),
                shadowOf(splashActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splashActivity.isFinishing());
    }

    @Test
    public void withEveryPermissionGrantedNoRequestIsMade() {
        // When all three permissions are already granted, agreeing skips the request and goes
        // straight to SplashActivity.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE");
        jkzgActivity launcher = launch(0);
        click(agreementAfterThreeSeconds(), AlertDialog.BUTTON_POSITIVE);

        assertNull(shadowOf(launcher).getLastRequestedPermission());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
