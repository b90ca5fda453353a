/**
 * Stand-in for AndroidX NotificationCompat.BigTextStyle under its shrunk name c.i.b.h; b is the big
 * text, applied when c.i.b.i builds.
 */
package c.i.b;

import androidx.core.app.NotificationCompat;

public class h extends NotificationCompat.BigTextStyle {
    public CharSequence b;
}
