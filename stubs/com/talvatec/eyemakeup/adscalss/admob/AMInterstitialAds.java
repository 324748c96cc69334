// Stand-in for the app's AdMob interstitial wrapper: no ad loads, so enqueueAdShow calls back at once.
package com.talvatec.eyemakeup.adscalss.admob;

import android.app.Activity;

public class AMInterstitialAds {

    public AMInterstitialAds(Activity activity, boolean showAds) {
    }

    public void queueAdLoading() {
    }

    public void enqueueAdShow(Activity activity, Runnable onAdClosed) {
        onAdClosed.run();
    }
}
