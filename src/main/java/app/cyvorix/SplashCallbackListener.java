package app.cyvorix;

import android.util.Log;

/**
 * Receives the ads SDK's initialisation-complete status and logs it.
 */
public final class SplashCallbackListener implements d.b.b.a.a.z.c {
    public static final SplashCallbackListener INSTANCE = new SplashCallbackListener();

    @Override
    public void a(Object status) {
        Log.i("admobAds", "initialized: " + status);
    }
}
