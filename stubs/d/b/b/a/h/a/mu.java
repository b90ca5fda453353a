/**
 * Stand-in for the Mobile Ads flag set under its shrunk name d.b.b.a.h.a.mu; i3 tells that
 * initialization is available.
 */
package d.b.b.a.h.a;

import android.content.Context;

public class mu {
    public static final eu<Boolean> i3 = new eu<>(true);

    public static void a(Context context) {
    }
}
