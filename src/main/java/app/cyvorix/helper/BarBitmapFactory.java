package app.cyvorix.helper;

import android.graphics.Bitmap;

/**
 * Makes the solid bars that the progress strips are built from.
 */
public class BarBitmapFactory {

    public Bitmap createBar(int width, int height, int color) {
        Bitmap bar = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Fills every pixel with the color, giving a solid bar.
        bar.eraseColor(color);
        return bar;
    }
}
