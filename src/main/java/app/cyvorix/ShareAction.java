/*
 * Builds a plain-text send intent that carries this package's store link, and starts it through a
 * chooser titled "Share via".
 */
package app.cyvorix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The app's share action: a chooser to send the app's store link as text.
 */
public class ShareAction {

    public static void shareApp(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, "Save money week by week with this saving challenge app: "
                + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        Intent chooser = Intent.createChooser(send, "Share via");
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise Android refuses the start.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
