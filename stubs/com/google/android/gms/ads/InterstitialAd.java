// Stand-in for the Google Mobile Ads SDK's interstitial (no registry serves the SDK, and an ad
// service is not rebuilt): with no network, a load serves a blank ad that is loaded once the
// load has arrived on the main looper; show() uses it up and the blank ad closes at once. Each
// result goes to the listener set when it arrives.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // A blank ad needs no unit.
    }

    public void loadAd(AdRequest request) {
        request.logLoad("interstitial");
        handler.post(() -> {
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
