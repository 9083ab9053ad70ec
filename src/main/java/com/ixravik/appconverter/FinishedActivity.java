/*
 * Shows an end screen with a banner ad, an interstitial ad and two touchable labels. The label
 * held in goLibrary opens a store listing through RateUs. The label in goSearch shows the
 * interstitial if it has loaded, then closes the screen. The interstitial starts loading again
 * each time it is closed. Back also starts FirstPageActivity, offers the interstitial and
 * finishes.
 */
package com.ixravik.appconverter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.provideodownloader.R;

public class FinishedActivity extends Activity {

    TextView goLibrary,goSearch;
    /**
     * Created in onCreate and loaded by requestNewInterstitial; goSearch and onBackPressed show it
     * only when isLoaded reports a finished load.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finished);

        this.getActionBar().hide();


        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getText(R.string.interreklam).toString());
        // Load a new interstitial once the current one is closed
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();

            }

        });

        // The first load starts here. Later loads come from the close listener above, so a new
        // load begins after each showing.
        requestNewInterstitial();


        goLibrary = findViewById(R.id.librarybtn);
        goSearch = findViewById(R.id.searchbtn);



        // This runs on every touch event of the press (down, any moves, up) and acts once per tap,
        // when the finger is lifted. Returning false leaves the event unconsumed.
        goLibrary.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    RateUs();
                }
                return false;
            }
        });


        goSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    goSearch();
                }
                return false;
            }
        });

    }

    public void goSearch() {

        // Show Interstitial Ads
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        // finish runs whether or not an ad was shown, so an interstitial that has not finished
        // loading just means the screen closes without one.
        finish();
    }

    public void RateUs(){
        // Sends the market: URI with ACTION_VIEW. startActivity throws ActivityNotFoundException
        // when no installed app handles that scheme.
        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.provideodownloader")));
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // By default super.onBackPressed already finishes the activity; the start, show and finish
        // calls below still run afterwards in this same call.
        super.onBackPressed();

        Intent i = new Intent( getApplicationContext() , FirstPageActivity.class);
        startActivity(i);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        finish();

    }
}
