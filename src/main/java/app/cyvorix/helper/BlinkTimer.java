package app.cyvorix.helper;

import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Blinks an image by playing the in and out animations in turn on each tick, and starts over
 * when it runs out, so the blinking never stops.
 */
public class BlinkTimer extends CountDownTimer {
    private final BlinkHolder holder;
    private final ImageView image;
    private final Animation fadeIn;
    private final Animation fadeOut;
    private boolean fadingOut;

    public BlinkTimer(BlinkHolder holder, long total, long interval, ImageView image, Animation fadeIn, Animation fadeOut) {
        super(total, interval);
        this.holder = holder;
        this.image = image;
        this.fadeIn = fadeIn;
        this.fadeOut = fadeOut;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        image.startAnimation(fadingOut ? fadeOut : fadeIn);
        // Alternates in, out, in, and so on, starting with fadeIn on the first tick.
        fadingOut = !fadingOut;
    }

    @Override
    public void onFinish() {
        // Restarts through the holder, which must already hold this timer, or the call has nothing
        // to start.
        holder.timer.start();
    }
}
