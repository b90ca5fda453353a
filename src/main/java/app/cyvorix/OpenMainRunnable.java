package app.cyvorix;

import android.content.Intent;

import com.norrenia.weekly.money.saving.challenge.MainActivity;
import com.norrenia.weekly.money.saving.challenge.SplashActivity;

/**
 * Runs after the splash delay: opens the home screen and closes the splash.
 */
public final class OpenMainRunnable implements Runnable {
    public final SplashActivity activity;

    public OpenMainRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // finish() takes the splash off the back stack, so Back from home does not return to it.
        activity.finish();
    }
}
