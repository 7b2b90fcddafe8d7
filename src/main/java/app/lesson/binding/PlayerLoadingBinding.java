/*
 * Wraps an already inflated FrameLayout so callers reach the loading layout's root through the
 * ViewBinding interface; nothing inside it is looked up.
 */
package app.lesson.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the included layout {@code lesson_player_loading}: the podcast's loading spinner.
 */
public final class PlayerLoadingBinding implements ViewBinding {
  public final FrameLayout rootView;

  public PlayerLoadingBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final FrameLayout getRoot() {
    return rootView;
  }

  public static PlayerLoadingBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view passed in is not a FrameLayout.
    return new PlayerLoadingBinding((FrameLayout) rootView);
  }
}
