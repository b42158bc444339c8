/*
 * Entry screen for the sixteen-page sequence: it loads a banner and an interstitial, using
 * non-personalized requests when the AdHelper consent flag is false, and its start button opens
 * Diez2Activity. If the interstitial has loaded, the button shows it and opens the next screen
 * only after it is closed; otherwise it opens the next screen at once. Either way this activity
 * finishes, so back from Diez2Activity does not return here.
 */
package com.cysatra.drawprincess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class DiezActivity extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    /**
     * The npa extra set to "1" requests non-personalized ads; mAdView and mInterstitialAd must be
     * assigned before this runs.
     */
    private void initAdsNoConsent(){
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        mAdView.loadAd(adRequest);

        //Anuncio cargado correctamente
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });


        AdRequest adIntersticial = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        mInterstitialAd.loadAd(adIntersticial);
    }

    /**
     * Consent path: the same two loads, with plain requests.
     */
    private void initAds(){
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

        //Anuncio cargado correctamente
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });


        AdRequest adIntersticial = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adIntersticial);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diez);

        // Get the ref to the AdView
        mAdView = findViewById(R.id.adView);

        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id has to be set before either init method calls loadAd on the interstitial.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intersticial));

        if(AdHelper.getInstance().consent) {
            initAds();
        } else {
            initAdsNoConsent();
        }    

        // Replaces the listener set inside the init method, and also hides the banner with GONE
        // when loading fails.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int error) {
                mAdView.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.btDiezempezar).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Show the InterstitialAd
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // Opening the next screen is deferred to onAdClosed, so navigation waits until
                    // the user dismisses the ad.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(DiezActivity.this, Diez2Activity.class));
                            // Finishing after startActivity drops this start screen from the back
                            // stack.
                            finish();
                        }
                    });
                } else {
                    // Fallback when the interstitial is not ready: open the sequence immediately,
                    // with no ad.
                    startActivity(new Intent(DiezActivity.this, Diez2Activity.class));
                    finish();
                }

            }
        });


    }

}
