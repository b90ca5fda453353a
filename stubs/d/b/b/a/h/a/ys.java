/**
 * Stand-in under the shrunk name d.b.b.a.h.a.ys: hands the settings' status to a listener.
 */
package d.b.b.a.h.a;

import d.b.b.a.a.z.c;

public class ys implements Runnable {
    public final bt a;
    public final c b;

    public ys(bt a, c b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        b.a(a.c());
    }
}
