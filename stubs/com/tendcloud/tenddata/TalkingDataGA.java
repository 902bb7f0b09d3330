// Stand-in for the TalkingData game analytics SDK: logs the init and each event.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {

    public static void init(Context context, String appId, String channelId) {
        Log.i("TalkingDataGA", "init " + appId + " channel=" + channelId);
    }

    public static void onEvent(String eventId, Map<String, Object> eventData) {
        Log.i("TalkingDataGA", "onEvent " + eventId + " " + eventData);
    }
}
