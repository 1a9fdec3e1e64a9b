package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for net.steamcrafted.materialiconlib's icon view (not served). Instead of a vector
 * glyph it draws a dark disc with a word in the icon colour: the name of the icon set with
 * setIcon, or else the view's contentDescription.
 */
public class MaterialIconView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MaterialDrawableBuilder.IconValue icon;
    private int color = Color.WHITE;

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(MaterialDrawableBuilder.IconValue icon) {
        this.icon = icon;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /**
     * super.onDraw is never called, so any image set on this ImageView stays undrawn, unlike the
     * library, where the icon is the view's drawable.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(0x99000000);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        CharSequence word = icon != null ? icon.name().replace('_', ' ') : getContentDescription();
        if (word == null) return;
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 2.5f);
        canvas.drawText(word.toString(), getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
