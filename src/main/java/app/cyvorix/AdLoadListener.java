package app.cyvorix;

import android.util.Log;

import com.norrenia.weekly.money.saving.challenge.MainActivity;

/**
 * Keeps MainActivity.interstitialAd in step with the outcome of an ad load.
 */
public class AdLoadListener extends d.b.b.a.a.x.b_2 {
    public final MainActivity activity;

    @Override
    public void a(d.b.b.a.a.k adError) {
        Log.i("admobAds",adError.b);
        // On failure the reference is cleared, so later code finds no ad to show.
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object interstitialAd2) {
        activity.interstitialAd = (d.b.b.a.a.x.a) interstitialAd2;
        Log.i("admobAds", "onAdLoaded");
        // Attaches a DepositLauncher that shares this listener's activity.
        activity.interstitialAd.b(new DepositLauncher(this));
    }

    public AdLoadListener(MainActivity activity) {
        this.activity = activity;
    }
}
