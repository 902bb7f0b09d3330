/*
 * Holds analytics keys and the game's display texts. It also sends TalkingData events whose data
 * map holds the single key event.
 */
package com.sdk.utils;

import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

/**
 * Keys and texts shared by the game screens. The values are placeholders.
 */
public class PublicParams {
    public static final String UMENG_KEY = "umeng-app-key";
    public static final String TG_KEY = "talkingdata-app-id";
    public static final String GameName = "Game";
    public static final String Email = "support@example.com";
    public static final String Copyright = "Copyright (c) Game Studio";

    public static void TG_Event(String tag, String event) {
        // A new map is built for each call: TG_Event("BannerAD", "onAdShow") sends
        // {event=onAdShow} under the id BannerAD.
        Map<String, Object> data = new HashMap<>();
        data.put("event", event);
        TalkingDataGA.onEvent(tag, data);
    }
}
