/**
 * Stand-in for AndroidX ContextCompat under its shrunk name c.i.c.a.a_2; hands the work on to the
 * served class.
 */
package c.i.c.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class a_2 {
    public static void b(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }
}
