/*
 * Holds only a ShimmerFrameLayout root. There is no child lookup, so construction never fails on
 * layout shape.
 */
package app.lesson.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPlaceholderBinding implements ViewBinding {
  public final ShimmerFrameLayout rootView;

  public ShimmerPlaceholderBinding(ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
