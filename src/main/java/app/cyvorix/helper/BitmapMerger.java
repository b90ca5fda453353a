package app.cyvorix.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Combines bar bitmaps: layers centred over a base, and segments side by side into a strip.
 */
public class BitmapMerger {

    /** Draws every later bitmap centred over the first, on a copy the size of the first. */
    public Bitmap overlayBitmaps(Bitmap[] layers) {
        Bitmap merged = Bitmap.createBitmap(layers[0].getWidth(), layers[0].getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(layers[0], 0, 0, null);
        for (int i = 1; i < layers.length; i++) {
            // A layer larger than the base gets negative offsets and is clipped at the edges.
            canvas.drawBitmap(layers[i], (merged.getWidth() - layers[i].getWidth()) / 2f,
                    (merged.getHeight() - layers[i].getHeight()) / 2f, null);
        }
        return merged;
    }

    /** segments is {unpaid, paid}; the first paidCount of the count segments use the paid one. */
    public Bitmap joinSegments(Bitmap[] segments, int count, int paidCount) {
        int width = segments[0].getWidth();
        // The strip width is the segment width times count, e.g. 10 segments of 20 px give 200 px;
        // both segments should share the first one's size.
        Bitmap strip = Bitmap.createBitmap(width * count, segments[0].getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(strip);
        for (int i = 0; i < count; i++) {
            canvas.drawBitmap(i < paidCount ? segments[1] : segments[0], i * width, 0, null);
        }
        return strip;
    }
}
