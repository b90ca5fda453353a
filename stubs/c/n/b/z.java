/**
 * Stand-in for AndroidX FragmentHostCallback under its shrunk name c.n.b.z; holds the host context.
 */
package c.n.b;

import android.content.Context;

public class z {
    public final Context d;

    public z(Context d) {
        this.d = d;
    }
}
