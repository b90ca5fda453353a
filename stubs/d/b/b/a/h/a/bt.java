/**
 * Stand-in for the Mobile Ads settings manager under its shrunk name d.b.b.a.h.a.bt: d_4 while
 * starting, e once started, a_3 the listeners waiting, g the status (no ad service here).
 */
package d.b.b.a.h.a;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class bt {
    private static bt instance;
    public final Object b = new Object();
    public boolean d_4;
    public boolean e;
    public final List<OnInitializationCompleteListener> a_3 = new ArrayList<>();
    public Manager c;
    public zs g;

    public static synchronized bt a() {
        if (instance == null) {
            instance = new bt();
        }
        return instance;
    }

    public String b() {
        return "20.0.0";
    }

    public InitializationStatus c() {
        return g;
    }

    public void d(Context context) {
        if (c == null) {
            c = new Manager();
        }
    }

    /** The settings service: starting it completes at once through the kept listener. */
    public static class Manager {
        private at listener;

        public void u0(at listener) {
            this.listener = listener;
        }

        public void O0(w40 adapterProvider) {
        }

        public void b() {
            if (listener != null) {
                listener.a();
            }
        }

        public void T1(Object adUnitId, d.b.b.a.f.b_2<?> context) throws RemoteException {
        }
    }
}
