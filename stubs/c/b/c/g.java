/**
 * Stand-in for AndroidX AppCompat AlertDialog under its shrunk name c.b.c.g; its builder g.a fills
 * a params holder that a() applies to the served dialog.
 */
package c.b.c;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class g extends AlertDialog {
    public g(Context context) {
        super(context);
    }

    /** The dialog's parameters as the callers set them. */
    public static class Params {
        public CharSequence d;
        public CharSequence f;
        public boolean k = true;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public View o;
    }

    /** Builder: fill the fields of a, then a() creates the dialog. */
    public static class a {
        public final Params a = new Params();
        private final Context context;

        public a(Context context) {
            this.context = context;
        }

        public g a() {
            g dialog = new g(context);
            dialog.setTitle(a.d);
            dialog.setMessage(a.f);
            dialog.setCancelable(a.k);
            dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            dialog.setView(a.o);
            return dialog;
        }
    }
}
