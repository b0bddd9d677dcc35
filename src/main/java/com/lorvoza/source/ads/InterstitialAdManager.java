package com.lorvoza.source.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorvoza.source.R;

/**
 * One interstitial ad for the whole app: showAd shows it once loaded, otherwise starts loading
 * it; each closed ad is followed by loading the next one.
 */
public class InterstitialAdManager {

    private static InterstitialAdManager sInstance;
    private final InterstitialAd interstitialAd;

    /**
     * The application context is kept, so the first caller's activity is not held.
     */
    private InterstitialAdManager(Context context) {
        interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }
        });
    }

    /**
     * The first caller's context creates the instance; later contexts are ignored.
     */
    public static synchronized InterstitialAdManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new InterstitialAdManager(context);
        }
        return sInstance;
    }

    public void showAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadAd();
        }
    }

    private void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
