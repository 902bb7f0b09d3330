/*
 * Counts the log lines under a tag whose message contains the text anywhere, so has is true from
 * the first match.
 */
package com.sdk;

import org.robolectric.shadows.ShadowLog;

/**
 * Reads what the stand-ins in stubs/ logged.
 */
class Logs {

    static int count(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                n++;
            }
        }
        return n;
    }

    static boolean has(String tag, String text) {
        return count(tag, text) > 0;
    }
}
