/*
 * Shows a sixteen-page sequence of drawables, diez1 to diez16, one at a time in a zoomable image
 * view, with next and previous buttons and an "n/16" page label, alongside a banner and an
 * interstitial ad. onCreate loads both ads, choosing a personalized or non-personalized request
 * from the consent flag on the shared AdHelper instance, then wires both buttons to onClick.
 * onClick steps the single imageIndex counter and updates the image, the label and the button
 * visibility together. Pressing back shows the interstitial first if one has loaded, and closes
 * the screen only once it is dismissed.
 */
package com.cysatra.drawprincess;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Acts as its own click listener, so one onClick dispatches on the id of the button pressed.
 */
public class Diez2Activity extends AppCompatActivity implements View.OnClickListener {

    private ImageView image;
    private Button nextButton, prevButton;
    private TextView textview;
    private int totalImage,  currentImage = 0;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    /**
     * Loads the banner and the interstitial with the AdMob adapter's npa extra set to "1", which
     * asks for non-personalized ads; onCreate calls this when the consent flag is false. It
     * dereferences mAdView and mInterstitialAd directly, so both must already be assigned.
     */
    private void initAdsNoConsent(){
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        // The same extras bundle goes on both requests, so the banner and the interstitial are
        // requested the same way.
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        mAdView.loadAd(adRequest);

        //Anuncio cargado correctamente
        mAdView.setAdListener(new AdListener() {
            // onCreate sets another listener on mAdView right after this method returns, and that
            // later listener replaces this one.
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });


        AdRequest adIntersticial = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // This only starts the interstitial loading; onBackPressed checks isLoaded later and falls
        // back to a plain back while loading is unfinished or has failed.
        mInterstitialAd.loadAd(adIntersticial);
    }

    /**
     * Consent path: the same two loads as initAdsNoConsent, but with plain requests that carry no
     * extras bundle.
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
    public void onBackPressed()
    {
        // Back either routes through the interstitial or behaves as a normal back, depending on
        // whether the ad has finished loading.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // The close listener is what finishes the activity, so the screen stays open behind
            // the ad until the user dismisses it.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // super here is AdListener's onAdClosed, not the activity's; finish then
                    // closes this screen.
                    super.onAdClosed();
                    finish();
                }
            });
        } else {
            // With no interstitial ready, the default back handling runs and no ad is shown.
            super.onBackPressed();
        }
    }

    // Keep track of the current image
    int imageIndex = 0;
    /**
     * Adds pinch-zoom and pan to the image view; created at the end of onCreate, once the view has
     * been looked up.
     */
    PhotoViewAttacher mAttacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain adView, textview, idImageViewPic, bnext and bprev, since each is
        // looked up below and used without a null check.
        setContentView(R.layout.activity_diez2);

        // Get the ref to the AdView
        mAdView = findViewById(R.id.adView);

        // The ad unit id comes from the intersticial string resource and has to be set before
        // initAds or initAdsNoConsent calls loadAd.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intersticial));

        // Both branches need mAdView and mInterstitialAd, which is why they are assigned first.
        if(AdHelper.getInstance().consent) {
            initAds();
        } else {
            initAdsNoConsent();
        }

        // Replaces the listener set in initAds or initAdsNoConsent; besides showing the banner on
        // load, it hides it with GONE on failure so it takes no layout space.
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

        // Keep the screen on while this activity is shown
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        textview = findViewById(R.id.textview);
        image = findViewById(R.id.idImageViewPic);

        nextButton = findViewById(R.id.bnext);
        prevButton = findViewById(R.id.bprev);

        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);

        // Wraps the same view whose drawable onClick swaps with setImageResource.
        mAttacher = new PhotoViewAttacher(image);
    }
    @Override
    public void onClick(View v) {
        // imageIndex is the zero-based page: index k shows drawable diez(k+1) with the label
        // "(k+1)/16", so its range is 0 to 15.
        switch (v.getId()) {
            //CASE FOR THE NEXT BUTTON
            case R.id.bnext:{
                // Each branch moves exactly one page forward; for example, at index 3 a next press
                // shows diez5, sets "5/16" and stores 4.
                if(imageIndex == 0) {
                    image.setImageResource(R.drawable.diez2);
                    textview.setText("2/16");
                    // Leaving the first page makes the previous button visible again.
                    prevButton.setVisibility(View.VISIBLE);
                    imageIndex = 1;
                }else if(imageIndex == 1) {
                    image.setImageResource(R.drawable.diez3);
                    textview.setText("3/16");
                    imageIndex = 2;
                } else if(imageIndex == 2) {
                    image.setImageResource(R.drawable.diez4);
                    textview.setText("4/16");
                    imageIndex = 3;
                }else if(imageIndex == 3) {
                    image.setImageResource(R.drawable.diez5);
                    textview.setText("5/16");
                    imageIndex = 4;
                }else if(imageIndex == 4) {
                    image.setImageResource(R.drawable.diez6);
                    textview.setText("6/16");
                    imageIndex = 5;
                }else if(imageIndex == 5) {
                    image.setImageResource(R.drawable.diez7);
                    textview.setText("7/16");
                    imageIndex = 6;
                }else if(imageIndex == 6) {
                    image.setImageResource(R.drawable.diez8);
                    textview.setText("8/16");
                    imageIndex = 7;
                }else if(imageIndex == 7) {
                    image.setImageResource(R.drawable.diez9);
                    textview.setText("9/16");
                    imageIndex = 8;
                }else if(imageIndex == 8) {
                    image.setImageResource(R.drawable.diez10);
                    textview.setText("10/16");
                    imageIndex = 9;
                }else if(imageIndex == 9) {
                    image.setImageResource(R.drawable.diez11);
                    textview.setText("11/16");
                    imageIndex = 10;
                }else if(imageIndex == 10) {
                    image.setImageResource(R.drawable.diez12);
                    textview.setText("12/16");
                    imageIndex = 11;
                }else if(imageIndex == 11) {
                    image.setImageResource(R.drawable.diez13);
                    textview.setText("13/16");
                    imageIndex = 12;
                }else if(imageIndex == 12) {
                    image.setImageResource(R.drawable.diez14);
                    textview.setText("14/16");
                    imageIndex = 13;
                }else if(imageIndex == 13) {
                    image.setImageResource(R.drawable.diez15);
                    textview.setText("15/16");
                    imageIndex = 14;
                }else if(imageIndex == 14) {
                    image.setImageResource(R.drawable.diez16);
                    textview.setText("16/16");
                    nextButton.setVisibility(View.INVISIBLE);
                    imageIndex = 15;
                }
            }
            // Without this break the next case would fall through into the previous case and undo
            // the step.
            break;

            //CASE FOR THE PREVIOUS BUTTON
            case R.id.bprev:{
                // Mirror of the next chain, moving one page back per press; for example, at index
                // 15 a previous press shows diez15, sets "15/16", shows next again and stores 14.
                if(imageIndex == 15) {
                    image.setImageResource(R.drawable.diez15);
                    textview.setText("15/16");

                    nextButton.setVisibility(View.VISIBLE);
                    imageIndex = 14;
                }else if(imageIndex == 14) {
                    image.setImageResource(R.drawable.diez14);
                    textview.setText("14/16");
                    imageIndex = 13;
                } else if(imageIndex ==13) {
                    image.setImageResource(R.drawable.diez13);
                    textview.setText("13/16");
                    imageIndex = 12;
                }else if(imageIndex == 12) {
                    image.setImageResource(R.drawable.diez12);
                    textview.setText("12/16");
                    imageIndex = 11;
                }else if(imageIndex == 11) {
                    image.setImageResource(R.drawable.diez11);
                    textview.setText("11/16");
                    imageIndex = 10;
                }else if(imageIndex == 10) {
                    image.setImageResource(R.drawable.diez10);
                    textview.setText("10/16");
                    imageIndex = 9;
                }else if(imageIndex == 9) {
                    image.setImageResource(R.drawable.diez9);
                    textview.setText("9/16");
                    imageIndex = 8;
                }else if(imageIndex == 8) {
                    image.setImageResource(R.drawable.diez8);
                    textview.setText("8/16");
                    imageIndex = 7;
                }else if(imageIndex == 7) {
                    image.setImageResource(R.drawable.diez7);
                    textview.setText("7/16");
                    imageIndex = 6;
                }else if(imageIndex == 6) {
                    image.setImageResource(R.drawable.diez6);
                    textview.setText("6/16");
                    imageIndex = 5;
                }else if(imageIndex == 5) {
                    image.setImageResource(R.drawable.diez5);
                    textview.setText("5/16");
                    imageIndex = 4;
                }else if(imageIndex == 4) {
                    image.setImageResource(R.drawable.diez4);
                    textview.setText("4/16");
                    imageIndex = 3;
                }else if(imageIndex == 3) {
                    image.setImageResource(R.drawable.diez3);
                    textview.setText("3/16");
                    imageIndex = 2;
                }else if(imageIndex == 2) {
                    image.setImageResource(R.drawable.diez2);
                    textview.setText("2/16");
                    imageIndex = 1;
                }else if(imageIndex == 1) {
                    image.setImageResource(R.drawable.diez1);
                    textview.setText("1/16");
                    // Back on the first page the previous button is hidden; no branch matches
                    // index 0, so later previous presses do nothing.
                    prevButton.setVisibility(View.INVISIBLE);
                    imageIndex = 0;
                }
            }
            // Any other clicked id matches no case, and the switch leaves the state unchanged.
            break;
        }

    }
}
