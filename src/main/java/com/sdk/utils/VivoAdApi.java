/*
 * Starts both ad types for the activity, the banner first and then the interstitial.
 */
package com.sdk.utils;

import android.app.Activity;

import com.sdk.ads.BannerAD;
import com.sdk.ads.InterstitialAD;

public class VivoAdApi {

    public static void onCreate(Activity activity) {
        BannerAD.onCreate(activity);
        InterstitialAD.onCreate(activity);
    }
}
