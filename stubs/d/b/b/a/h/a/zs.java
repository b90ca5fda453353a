/**
 * Stand-in for the Mobile Ads initialization status under its shrunk name d.b.b.a.h.a.zs.
 */
package d.b.b.a.h.a;

import com.google.android.gms.ads.initialization.InitializationStatus;

public class zs implements InitializationStatus {
    public final bt a;

    public zs(bt a) {
        this.a = a;
    }
}
