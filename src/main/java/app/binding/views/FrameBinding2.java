/*
 * Wraps a single container view and returns it from getRoot. The container is cast to FrameLayout
 * for variant 0 and to LinearLayout for every other code. wrap is the entry point for FrameLayout
 * roots and always builds variant 0, so its result takes the FrameLayout branch.
 */
package app.binding.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding2 implements ViewBinding {
  // Which layout this binding wraps; decides the type of the root view.
  public final int variant;

  public final ViewGroup container;

  public FrameBinding2(ViewGroup viewGroup, int i) {
    this.variant = i;
    this.container = viewGroup;
  }

  /**
   * The cast throws ClassCastException if the view passed in is not a FrameLayout.
   */
  public static FrameBinding2 wrap(View view) {
    FrameLayout frameLayout = (FrameLayout)view;
    FrameBinding2 binding = new FrameBinding2(frameLayout, 0);
    return binding;
  }

  @Override
  public final View getRoot() {
    switch (this.variant) {
      default: {
        LinearLayout linearLayout = (LinearLayout)this.container;
        return linearLayout;
      }
      case 0: 
    }
    FrameLayout frameLayout = (FrameLayout)this.container;
    return frameLayout;
  }
}
