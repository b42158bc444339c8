// Stand-in for the Google Mobile Ads SDK's class of that name (no registry serves the SDK):
// the callbacks that the app overrides, empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
