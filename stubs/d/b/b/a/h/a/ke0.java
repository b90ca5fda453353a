/**
 * Stand-in under the shrunk name d.b.b.a.h.a.ke0: b is a Handler on the main looper.
 */
package d.b.b.a.h.a;

import android.os.Handler;
import android.os.Looper;

public class ke0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
