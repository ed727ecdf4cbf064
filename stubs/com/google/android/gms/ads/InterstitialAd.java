// Stand-in for the Google Mobile Ads SDK (no registry here serves it): a full-screen ad that every
// load makes ready and that a show opens and closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
            // Closes at once; the real SDK reports closing when the user dismisses it.
            listener.onAdClosed();
        }
    }
}
