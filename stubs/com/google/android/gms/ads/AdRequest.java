// Stand-in for the Google Mobile Ads SDK's class of that name (no registry serves the SDK):
// a request that keeps the network extras it was built with, and logs its load under TAG.
package com.google.android.gms.ads;

import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {

    static final String TAG = "Ads";

    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    /** Logs which ad the request loads and whether any of its extras asks for non-personalized ads. */
    void logLoad(String what) {
        boolean npa = false;
        for (Bundle extras : networkExtras.values()) {
            npa |= "1".equals(extras.getString("npa"));
        }
        Log.i(TAG, what + " load npa=" + npa);
    }

    public static class Builder {

        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.networkExtras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashMap<>(networkExtras));
        }
    }
}
