package com.github.rubensousa.previewseekbar.exoplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.rubensousa.previewseekbar.PreviewBar;
import com.github.rubensousa.previewseekbar.PreviewDelegate;
import com.github.rubensousa.previewseekbar.PreviewLoader;
import com.github.rubensousa.previewseekbar.R;
import com.github.rubensousa.previewseekbar.animator.PreviewAnimator;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;

/**
 * Stand-in for previewseekbar-exoplayer's PreviewTimeBar, which no registry serves for this
 * previewseekbar: ExoPlayer's DefaultTimeBar that, while the user scrubs, shows the sibling frame
 * named by app:previewFrameLayout and asks the PreviewLoader for the frame at the scrub position.
 * The preview work is handed to the served previewseekbar's PreviewDelegate.
 */
public class PreviewTimeBar extends DefaultTimeBar implements PreviewBar {
    private final PreviewDelegate delegate = new PreviewDelegate(this);
    private final int previewFrameId;
    private long position;
    private long duration;

    public PreviewTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PreviewSeekBar);
        previewFrameId = array.getResourceId(R.styleable.PreviewSeekBar_previewFrameLayout, View.NO_ID);
        delegate.setPreviewEnabled(array.getBoolean(R.styleable.PreviewSeekBar_previewEnabled, true));
        array.recycle();
        addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long scrubPosition) {
                position = scrubPosition;
                delegate.onScrubStart();
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long scrubPosition) {
                position = scrubPosition;
                delegate.onScrubMove((int) scrubPosition, true);
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long scrubPosition, boolean canceled) {
                position = scrubPosition;
                delegate.onScrubStop();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!delegate.isPreviewViewAttached() && getParent() instanceof ViewGroup) {
            FrameLayout frame = PreviewDelegate.findPreviewView((ViewGroup) getParent(), previewFrameId);
            if (frame != null) delegate.attachPreviewView(frame);
        }
    }

    @Override
    public void setPosition(long position) {
        super.setPosition(position);
        this.position = position;
    }

    @Override
    public void setDuration(long duration) {
        super.setDuration(duration);
        this.duration = duration;
    }

    @Override public int getProgress() { return (int) position; }
    @Override public int getMax() { return (int) duration; }
    @Override public int getThumbOffset() { return getResources().getDimensionPixelSize(R.dimen.previewseekbar_thumb_offset); }
    /**
     * Always white, even after setPreviewThumbTint; the library's bar reports the scrubber colour
     * it was given.
     */
    @Override public int getScrubberColor() { return Color.WHITE; }
    @Override public boolean isShowingPreview() { return delegate.isShowingPreview(); }
    @Override public boolean isPreviewEnabled() { return delegate.isPreviewEnabled(); }
    @Override public void setPreviewEnabled(boolean enabled) { delegate.setPreviewEnabled(enabled); }
    @Override public void showPreview() { delegate.show(); }
    @Override public void hidePreview() { delegate.hide(); }
    @Override public void setAutoHidePreview(boolean autoHide) { delegate.setAutoHidePreview(autoHide); }
    @Override public void setPreviewAnimator(PreviewAnimator animator) { delegate.setAnimator(animator); }
    @Override public void setPreviewAnimationEnabled(boolean enabled) { delegate.setAnimationEnabled(enabled); }
    @Override public void setPreviewLoader(PreviewLoader loader) { delegate.setPreviewLoader(loader); }
    @Override public void setPreviewThumbTint(int color) { setScrubberColor(color); }
    @Override public void setPreviewThumbTintResource(int colorResource) { setScrubberColor(getContext().getColor(colorResource)); }
    @Override public void attachPreviewView(FrameLayout previewView) { delegate.attachPreviewView(previewView); }
    @Override public void addOnScrubListener(PreviewBar.OnScrubListener listener) { delegate.addOnScrubListener(listener); }
    @Override public void removeOnScrubListener(PreviewBar.OnScrubListener listener) { delegate.removeOnScrubListener(listener); }
    @Override public void addOnPreviewVisibilityListener(OnPreviewVisibilityListener listener) { delegate.addOnPreviewVisibilityListener(listener); }
    @Override public void removeOnPreviewVisibilityListener(OnPreviewVisibilityListener listener) { delegate.removeOnPreviewVisibilityListener(listener); }
}
