/*
 * Forwards ad events from Java to the Unity object named AdManager through UnitySendMessage, with
 * the ad type sent as a decimal string. post_show_banner only hands its delay to BannerAD.
 */
package com.sdk.utils;

import com.sdk.ads.BannerAD;
import com.unity3d.player.UnityPlayer;

/**
 * Passes ad events to the game's AdManager object.
 */
public class AdManager {

    public static void onBannerAdClose(int type) {
        // Unity receives the type as text: 0 arrives as "0", which the tests see logged as
        // AdManager.onBannerAdClose(0).
        UnityPlayer.UnitySendMessage("AdManager", "onBannerAdClose", String.valueOf(type));
    }

    public static void onInterAdShow(int type) {
        UnityPlayer.UnitySendMessage("AdManager", "onInterAdShow", String.valueOf(type));
    }

    public static void onInterAdClose(int type) {
        UnityPlayer.UnitySendMessage("AdManager", "onInterAdClose", String.valueOf(type));
    }

    public static void onInterAdClick(int type) {
        UnityPlayer.UnitySendMessage("AdManager", "onInterAdClick", String.valueOf(type));
    }

    public static void post_show_banner(int type, long delay_time) {
        BannerAD.post_show_ad_visible(delay_time);
    }
}
