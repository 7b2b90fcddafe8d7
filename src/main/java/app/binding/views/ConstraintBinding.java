/*
 * Wraps a root view and two further views for several layouts, with kind choosing how getRoot
 * types the root. Every branch returns the same root object and only the cast applied differs, so
 * a root of the wrong class throws ClassCastException.
 */
package app.binding.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {
  // Selects which layout variant this binding holds.
  public final int kind;
  public final View root;
  public final View firstView;
  public final View secondView;

  public ConstraintBinding(View root, View firstView, View secondView, int kind) {
    this.kind = kind;
    this.root = root;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  public final ConstraintLayout getContentLayout() {
    switch (kind) {
      case 2:
        return (ConstraintLayout) root;
      default:
        return (ConstraintLayout) root;
    }
  }

  @Override
  public final View getRoot() {
    switch (kind) {
      case 0:
      case 1:
        return root;
      case 2:
        return getContentLayout();
      case 3:
        return getContentLayout();
      // Kinds 4 and above expect a LinearLayout root.
      default:
        return (LinearLayout) root;
    }
  }
}
