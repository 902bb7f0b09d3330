// Stand-in for the vivo ad SDK's banner (the ad service is not rebuilt): loadAd() answers
// onAdReady through the main looper with a plain placeholder view.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoBannerAd {
    private static final String TAG = "UnifiedVivoBannerAd";
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Every call succeeds in this stub, unlike the real SDK, which requests an ad over the network
     * and can answer onAdFailed instead.
     */
    public void loadAd() {
        Log.i(TAG, "loadAd " + params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TextView view = new TextView(activity);
                view.setText("AD");
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.BLACK);
                view.setBackgroundColor(Color.YELLOW);
                listener.onAdReady(view);
            }
        });
    }

    public void destroy() {
        Log.i(TAG, "destroy " + params);
    }
}
