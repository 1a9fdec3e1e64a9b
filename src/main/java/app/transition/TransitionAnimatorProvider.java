package app.transition;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Used to obtain animators for view's appearance and disappearance animation from a provider.
 */
public interface TransitionAnimatorProvider {

  /**
   * Returns null when there is no appear animator for this view, so callers must handle null.
   */
  @Nullable
  Animator createAppearAnimator(@NonNull ViewGroup container, @NonNull View contentView);

  /**
   * Returns null when there is no disappear animator, so callers must handle null.
   */
  @Nullable
  Animator createDisappearAnimator(@NonNull ViewGroup container, @NonNull View contentView);
}
