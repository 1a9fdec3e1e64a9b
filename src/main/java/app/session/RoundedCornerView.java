/*
 * Clips this image view's drawing to a rounded rectangle spanning the whole view. Constructors
 * create the reusable path, and each draw reshapes it to the current size before the image paints.
 */
package app.session;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedCornerView extends AppCompatImageView {

    public Path clipPath;
    public RectF bounds;

    /**
     * Radius in canvas pixels, used for both axes; a new value applies on the next draw.
     */
    public float cornerRadius = 18f;

    public RoundedCornerView(Context context) {
        super(context);
        initPath();
    }

    public RoundedCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();
    }

    public RoundedCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
    }

    public final void initPath() {
        clipPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        bounds = new RectF(0, 0, getWidth(), getHeight());
        // Rebuild the clip for the current size instead of accumulating shapes
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        // Drawing after the clip keeps the image inside the rounded shape.
        super.onDraw(canvas);
    }
}
