/**
 * Stand-in for the Mobile Ads adapter initializer under its shrunk name d.b.b.a.h.a.r40; there are
 * no adapters to start.
 */
package d.b.b.a.h.a;

import android.content.Context;

public class r40 {
    public static r40 b;

    public void a(Context context, String adUnitId) {
    }
}
