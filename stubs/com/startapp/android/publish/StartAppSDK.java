// Stand-in for the StartApp SDK (no registry here serves it): initialising it does nothing.
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK {
    private StartAppSDK() {}

    public static void init(Context context, String developerId, String appId, boolean returnAds) {}
}
