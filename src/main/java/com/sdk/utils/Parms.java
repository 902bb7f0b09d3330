package com.sdk.utils;

/**
 * The game's channel and ad settings. The ids are placeholders: the real ones come from the vivo
 * developer console.
 */
public class Parms {
    public static final String UMENG_CHANNEL = "vivo";
    public static final String GAME_APP_ID = "game-app-id";
    public static final String BANNER_POS_ID = "banner-pos-id";
    public static final String INTERSTITIAL_POS_ID = "interstitial-pos-id";

    public static final boolean BANNER_IN_TOP = false;
    // 0 left, 1 center, 2 right.
    public static final int BANNER_HORIZONTAL_POSITION = 1;
    // Milliseconds before the banner loads again after a click or a close.
    public static final long BANNER_SHOW_INTERVAL = 30 * 1000;

    // Set by the game while a banner must not be hidden.
    public static boolean launchPause = false;
    // The native control value, stored by GameMainActivity.
    public static int adsCtr = 0;
}
