/*
 * Carries a root, five further views and an untyped tag for several layouts, all supplied by one
 * constructor together with the kind. getRoot returns the stored root unchanged for kind 0 and
 * cast to FrameLayout for any other kind, which throws ClassCastException when the root is not a
 * FrameLayout.
 */
package app.binding.views;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
  // Selects which layout variant this binding holds.
  public final int kind;
  public final View root;
  public final View firstView;
  public final View secondView;
  public final View thirdView;
  public final View fourthView;
  public final Object tag;
  public final View fifthView;

  public FrameBinding(View root, View firstView, View secondView, View thirdView, View fourthView,
      Object tag, View fifthView, int kind) {
    this.kind = kind;
    this.root = root;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.tag = tag;
    this.fifthView = fifthView;
  }

  @Override
  public final View getRoot() {
    switch (kind) {
      case 0:
        return root;
      default:
        return (FrameLayout) root;
    }
  }
}
