/**
 * Stand-in for AndroidX NotificationCompat.Builder under its shrunk name c.i.b.i; the fields the
 * caller sets are handed on to the served builder when a() builds.
 */
package c.i.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

public class i extends NotificationCompat.Builder {
    public final Context a;
    /** Carries icon, sound, audioStreamType and audioAttributes. */
    public final Notification p = new Notification();
    public PendingIntent g;
    public Bitmap h;
    public int i;
    private h style;

    public i(Context context, String channelId) {
        super(context, channelId);
        a = context;
    }

    public static CharSequence b(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    public void c(boolean autoCancel) {
        setAutoCancel(autoCancel);
    }

    public void d(CharSequence text) {
        setContentText(text);
    }

    public void e(CharSequence title) {
        setContentTitle(title);
    }

    public void f(h style) {
        this.style = style;
    }

    public Notification a() {
        setSmallIcon(p.icon);
        setLargeIcon(h);
        setPriority(i);
        setContentIntent(g);
        setSound(p.sound);
        if (style != null) {
            setStyle(style.bigText(style.b));
        }
        Notification notification = build();
        notification.audioStreamType = p.audioStreamType;
        notification.audioAttributes = p.audioAttributes;
        return notification;
    }
}
