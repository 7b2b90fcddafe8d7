/*
 * Wraps a container together with one extra view, and getRoot returns the container. Variant 1
 * casts the container to a shimmer frame layout. Code 0 and every other code go through
 * asLinearLayout and so require a LinearLayout.
 */
package app.binding.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding implements ViewBinding {
  // Which layout this binding wraps; decides the type of the root view.
  public final int variant;

  public final ViewGroup container;

  public final View extraView;

  public ShimmerBinding(ViewGroup viewGroup, View view, View view2, int i) {
    this.variant = i;
    this.container = viewGroup;
    this.extraView = view2;
  }

  /**
   * Both branches cast the container to LinearLayout, so a container of another type throws
   * ClassCastException whatever the variant.
   */
  public final LinearLayout asLinearLayout() {
    switch (this.variant) {
      default: {
        LinearLayout linearLayout = (LinearLayout)this.container;
        return linearLayout;
      }
      case 0: 
    }
    LinearLayout linearLayout = (LinearLayout)this.container;
    return linearLayout;
  }

  @Override
  public final View getRoot() {
    switch (this.variant) {
      default: {
        LinearLayout linearLayout = this.asLinearLayout();
        return linearLayout;
      }
      case 1: {
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout)this.container;
        return shimmerFrameLayout;
      }
      case 0: 
    }
    LinearLayout linearLayout = this.asLinearLayout();
    return linearLayout;
  }
}
