package app.cyvorix.helper;

import android.os.CountDownTimer;

/**
 * Keeps the running BlinkTimer so it can restart itself.
 */
public class BlinkHolder {
    /**
     * Must hold the BlinkTimer itself, because its onFinish restarts it through this field.
     */
    public CountDownTimer timer;
}
