/*
 * Small helpers: debug and error logging to Logcat, and a check that shows a toast and finishes
 * the activity when no network is connected.
 */
package com.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

public class MainUtils {

    public static void show_log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void showExceptionLog(String tag, Exception e) {
        // Passing e as the throwable writes its stack trace too.
        Log.e(tag, e.toString(), e);
    }

    /**
     * Closes the activity when no network is connected.
     */
    public static void if_no_net_close_app(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network means there is none at all, and one that is present but not
        // connected also closes the activity.
        if (info == null || !info.isConnected()) {
            Toast.makeText(activity, "网络未连接，游戏即将退出", Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }
}
