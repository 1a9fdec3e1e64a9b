/*
 * Draws a white play or pause glyph in the middle third of its bounds, chosen by the playing flag.
 * showPlaying and showPaused set the flag and ask for a redraw.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The play/pause button's drawable: two bars while the video plays (the button pauses), a
 * triangle while it is paused (the button plays).
 */
public class PlayPauseDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Read by draw; set it through showPlaying or showPaused so that a redraw is requested too.
     */
    public boolean playing;

    public PlayPauseDrawable() {
        paint.setColor(0xFFFFFFFF);
    }

    /** Shows the pause bars; the switch has no animation, so it is immediate either way. */
    public void showPlaying(boolean immediate) {
        playing = true;
        invalidateSelf();
    }

    /** Shows the play triangle. */
    public void showPaused(boolean immediate) {
        playing = false;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The glyph fills the middle third. For 90 by 90 bounds at the origin, x and y are 30, the
        // bars span 30–40 and 50–60 across and 30–60 down, and the triangle's points are (30,30),
        // (60,45) and (30,60).
        float w = b.width(), h = b.height(), x = b.left + w / 3, y = b.top + h / 3;
        if (playing) {
            canvas.drawRect(x, y, x + w / 9, y + h / 3, paint);
            canvas.drawRect(x + 2 * w / 9, y, x + w / 3, y + h / 3, paint);
        } else {
            Path triangle = new Path();
            triangle.moveTo(x, y);
            triangle.lineTo(x + w / 3, y + h / 6);
            triangle.lineTo(x, y + h / 3);
            triangle.close();
            canvas.drawPath(triangle, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
