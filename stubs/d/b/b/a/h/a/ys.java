/**
 * Stand-in under the shrunk name d.b.b.a.h.a.ys: hands the settings' status to a listener.
 */
package d.b.b.a.h.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ys implements Runnable {
    public final bt a;
    public final OnInitializationCompleteListener b;

    public ys(bt a, OnInitializationCompleteListener b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        b.onInitializationComplete(a.c());
    }
}
