/*
 * Checks that each of the four screens makes exactly one banner and one interstitial request whose
 * npa flag is the opposite of AdHelper's consent, and that a banner hides when its load fails.
 * Requests are read back from the "Ads" log entries that AdRequest.logLoad writes.
 */
package com.cysatra.drawprincess;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Every screen's two ad requests follow AdHelper's consent; a loaded banner shows and a failed
 * one is GONE.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {

    private static final List<Class<? extends Activity>> SCREENS =
            List.of(DiezActivity.class, DoceActivity.class, Diez2Activity.class, Doce2Activity.class);

    @After
    public void resetConsent() {
        // Consent lives in a shared singleton, so it goes back to false after each test whatever
        // order the tests run in.
        AdHelper.getInstance().consent = false;
    }

    @Test
    public void requestsFollowConsent() {
        assertRequests(false, "banner load npa=true", "interstitial load npa=true");
        AdHelper.getInstance().consent = true;
        assertRequests(true, "banner load npa=false", "interstitial load npa=false");
    }

    private static void assertRequests(boolean consent, String... expected) {
        for (Class<? extends Activity> screen : SCREENS) {
            // Clearing the log keeps each screen's list to its own two loads.
            ShadowLog.clear();
            Robolectric.buildActivity(screen).setup();
            List<String> loads = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
                loads.add(item.msg);
            }
            // Comparing whole lists also checks the count and the order, banner before
            // interstitial.
            assertEquals(screen.getSimpleName() + " consent=" + consent, List.of(expected), loads);
        }
    }

    @Test
    public void aBannerShowsOnceLoadedAndIsGoneIfItFails() {
        for (Class<? extends Activity> screen : SCREENS) {
            AdView banner = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.adView);
            assertEquals(screen.getSimpleName(), View.VISIBLE, banner.getVisibility());
            // The AdView only ever reports a load, so the test calls the activity's own listener
            // to simulate a failure.
            banner.getAdListener().onAdFailedToLoad(3);
            assertEquals(screen.getSimpleName(), View.GONE, banner.getVisibility());
        }
    }
}
