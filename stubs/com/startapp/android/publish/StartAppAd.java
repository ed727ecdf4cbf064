// Stand-in for the StartApp SDK (no registry here serves it): it has no ad to show, so showAd
// reports the ad as not displayed; the life-cycle calls do nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {}

    public void showAd(AdDisplayListener listener) {
        // Always fails; the real SDK shows a loaded ad.
        listener.adNotDisplayed(this);
    }

    public void onPause() {}

    public void onResume() {}

    public void onBackPressed() {}
}
