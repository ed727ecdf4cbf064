// Stand-in for the Flurry analytics SDK (no registry here serves it): keeps the key and whether a
// session is open; a session opens only after init.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
    private static String apiKey;
    private static boolean sessionActive;

    private FlurryAgent() {}

    public static void init(Context context, String key) {
        apiKey = key;
    }

    /**
     * Ignores the value here; Flurry uses it as the session timeout.
     */
    public static void setContinueSessionMillis(long millis) {}

    public static void onStartSession(Context context) {
        sessionActive = apiKey != null;
    }

    public static void onEndSession(Context context) {
        sessionActive = false;
    }

    public static boolean isSessionActive() {
        return sessionActive;
    }
}
