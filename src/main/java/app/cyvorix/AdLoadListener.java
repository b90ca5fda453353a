/*
 * Receives the result of an interstitial ad load and stores it on the given MainActivity, setting
 * its interstitialAd field to null when loading fails.
 */
package app.cyvorix;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norrenia.weekly.money.saving.challenge.MainActivity;

public class AdLoadListener extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i("admobAds",adError.getMessage());
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        Log.i("admobAds", "onAdLoaded");
        // The dismissal callback is given this listener, which is how it later reaches the same
        // activity.
        activity.interstitialAd.setFullScreenContentCallback(new DepositLauncher(this));
    }

    public AdLoadListener(MainActivity activity) {
        this.activity = activity;
    }
}
