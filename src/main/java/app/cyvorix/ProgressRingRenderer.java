package app.cyvorix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.norrenia.weekly.money.saving.challenge.R;

/**
 * Draws the progress ring: a grey 270 degree track with the saved share in colorPrimary over it.
 */
public class ProgressRingRenderer {

    /**
     * sweepDegrees is drawn as given over a 270 degree track, so half saved is 135.
     */
    public Bitmap createProgressBitmap(Context context, int sizeDp, int sweepDegrees) {
        int size = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        Bitmap ring = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ring);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is an eighth of the side, and the bounds are inset by half of it to keep the
        // line inside the bitmap. For example, 48 dp at density 2 is 96 px with a 12 px stroke.
        float stroke = size / 8f;
        paint.setStrokeWidth(stroke);
        RectF bounds = new RectF(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        // The gap of the ring is at the bottom: it starts at 135 degrees (lower left).
        paint.setColor(Color.parseColor("#e0e0e0"));
        canvas.drawArc(bounds, 135, 270, false, paint);
        paint.setColor(context.getResources().getColor(R.color.colorPrimary));
        canvas.drawArc(bounds, 135, sweepDegrees, false, paint);
        return ring;
    }
}
