/*
 * Holds a single ShimmerFrameLayout as the whole layout; a static bind wraps an existing root
 * view, and getRoot returns it.
 */
package app.ui.binding7;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerFrameThreeBinding implements androidx.viewbinding.ViewBinding {
  public final ShimmerFrameLayout rootView;

  public ShimmerFrameThreeBinding(ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Rejects a null rootView with a NullPointerException naming rootView. A non-shimmer root fails
   * the cast with ClassCastException.
   */
  public static ShimmerFrameThreeBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ShimmerFrameThreeBinding((ShimmerFrameLayout) rootView);
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
