// Stand-in for the Google Mobile Ads SDK's class of that name (no registry serves the SDK):
// only the class that keys a request's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
