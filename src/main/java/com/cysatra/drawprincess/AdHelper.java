package com.cysatra.drawprincess;

/**
 * The app's one holder of the user's ad consent. Without consent the activities ask for
 * non-personalized ads.
 */
public class AdHelper {

    private static final AdHelper instance = new AdHelper();

    public boolean consent = false;

    public static AdHelper getInstance() {
        return instance;
    }
}
