/*
 * Wraps a layout made of one ShimmerFrameLayout and offers a static bind that creates the binding
 * from an existing root view.
 */
package app.ui.binding7;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerFrameFourBinding implements androidx.viewbinding.ViewBinding {
  public final ShimmerFrameLayout rootView;

  public ShimmerFrameFourBinding(ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * A null rootView throws NullPointerException with the message rootView. A root of any other
   * type fails the cast with ClassCastException.
   */
  public static ShimmerFrameFourBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ShimmerFrameFourBinding((ShimmerFrameLayout) rootView);
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
