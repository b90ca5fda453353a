/**
 * Stand-in for the Mobile Ads init listener under its shrunk name d.b.b.a.h.a.at: a() marks the
 * settings started and posts each waiting listener its status on the main looper.
 */
package d.b.b.a.h.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class at {
    public final bt a;

    public at(bt a) {
        this.a = a;
    }

    public void a() {
        synchronized (a.b) {
            a.d_4 = false;
            a.e = true;
            a.g = new zs(a);
            for (OnInitializationCompleteListener listener : a.a_3) {
                ke0.b.post(new ys(a, listener));
            }
            a.a_3.clear();
        }
    }
}
