/*
 * Logs the ads SDK's initialisation status under the tag admobAds once the SDK reports that it is
 * ready.
 */
package app.cyvorix;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Receives the ads SDK's initialisation-complete status and logs it.
 */
public final class SplashCallbackListener implements OnInitializationCompleteListener {
    /**
     * The listener holds no state, so one shared instance serves every caller.
     */
    public static final SplashCallbackListener INSTANCE = new SplashCallbackListener();

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.i("admobAds", "initialized: " + status);
    }
}
