/*
 * Stores a root view, up to four more views and an untyped tag for several layouts, and reports
 * the root through ViewBinding.getRoot. The two constructors differ only in parameter types and in
 * the order of the last three views: the second one takes fourthView before secondView and
 * thirdView. getRoot returns the root object for every kind, casting it to ConstraintLayout for
 * kind 2 and to CoordinatorLayout for kind 3 and above.
 */
package app.binding.views;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {
  // Selects which layout variant this binding holds.
  public final int kind;
  public final View root;
  public final View firstView;
  public final Object tag;
  public final View secondView;
  public final View thirdView;
  public final View fourthView;

  public CoordinatorBinding(View root, View firstView, View tag, TextView secondView,
      TextView thirdView, TextView fourthView, int kind) {
    this.kind = kind;
    this.root = root;
    this.firstView = firstView;
    this.tag = tag;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
  }

  public CoordinatorBinding(View root, View firstView, Object tag, View fourthView,
      View secondView, View thirdView, int kind) {
    this.kind = kind;
    this.root = root;
    this.firstView = firstView;
    this.tag = tag;
    this.fourthView = fourthView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  @Override
  public final View getRoot() {
    View root = this.root;
    switch (kind) {
      case 0:
      case 1:
        break;
      case 2:
        root = (ConstraintLayout) root;
        break;
      default:
        return (CoordinatorLayout) root;
    }
    return root;
  }
}
