/**
 * Stand-in for the Mobile Ads InterstitialAd under its shrunk name d.b.b.a.a.x.a: loading reports a
 * blank ad on the main looper, and showing it is dismissed at once (no ad service here).
 */
package d.b.b.a.a.x;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.b.b.a.a.e;
import d.b.b.a.a.j;

public class a {
    private j callback;

    public static void a(Context context, String adUnitId, e request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a()));
    }

    public void b(j callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        if (callback != null) {
            callback.a();
        }
    }
}
