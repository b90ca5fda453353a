/**
 * Stand-in for the Mobile Ads logger under its shrunk name d.b.b.a.a.w.b.g1; writes to android.util.Log.
 */
package d.b.b.a.a.w.b;

import android.util.Log;

public class g1 {
    public static void f(String message) {
        Log.i("Ads", message);
    }

    public static void j(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
