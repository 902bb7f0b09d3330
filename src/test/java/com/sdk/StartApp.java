/*
 * Finds the launcher class by name from the manifest's launch intent, builds it, and prints the
 * text view found under R.drawable.exo_ic_rewind. It then advances three seconds and prints the
 * latest dialog's title, message and both button labels. It asserts nothing, so a missing view or
 * dialog ends it with an exception.
 */
package com.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app in its host (Robolectric) as the launcher would, and prints what is on screen
 * until it waits for the user. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("Launcher: " + launch.getComponent().getClassName());
        // The class is loaded by name, so the printout follows whichever activity the manifest
        // declares; asSubclass throws if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        TextView text = activity.findViewById(com.unity3d.player.R.drawable.exo_ic_rewind);
        System.out.println("Screen text:\n" + text.getText());

        // The agreement dialog appears at three seconds, the same timing LaunchFlowTest checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + shadowOf(dialog).getTitle());
        System.out.println("  " + shadowOf(dialog).getMessage());
        System.out.println("  [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        System.out.println("Waiting for the user to agree or refuse.");
    }
}
