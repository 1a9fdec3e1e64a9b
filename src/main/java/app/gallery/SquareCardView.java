/*
 * Sizes a CardView from its width. After the normal measure, height becomes width times
 * aspectRatio, so 300 px wide gives 360 px tall.
 */
package app.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

public class SquareCardView extends CardView {
    public float aspectRatio = 1.2F;

    public SquareCardView(Context context) {
        this(context, null);
    }

    public SquareCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // height is the measured width times aspectRatio
        if (this.aspectRatio > 0.0F) {
            // A ratio of 0 or less skips this step and keeps the size that super measured.
            int height = (int) ((float) this.getMeasuredWidth() * this.aspectRatio);
            this.setMeasuredDimension(this.getMeasuredWidth(), height);
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            // Writing the height into the layout params makes later measure passes request this
            // exact height; setLayoutParams also asks for a new layout.
            layoutParams.height = height;
            this.setLayoutParams(layoutParams);
        }

    }
}
