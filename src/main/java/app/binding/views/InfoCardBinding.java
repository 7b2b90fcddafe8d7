/*
 * Holds a title, a subtitle and a value view under one root, and a variant code chooses how
 * getRoot presents the root. The five-argument constructor takes the code from its caller, and the
 * four-argument one fixes it at 2. getRoot returns the root uncast for codes 0 and 2. Every other
 * code goes through asConstraintLayout.
 */
package app.binding.views;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InfoCardBinding implements ViewBinding {
  // Which layout this binding wraps; decides the type of the root view.
  public final int variant;

  public final View rootView;

  public final View subtitleView;

  public final View titleView;

  public final TextView valueView;

  public InfoCardBinding(View view, View view2, View view3, TextView textView, int i) {
    this.variant = i;
    this.rootView = view;
    this.subtitleView = view2;
    this.titleView = view3;
    this.valueView = textView;
  }

  /**
   * The order differs from the fields: the second argument becomes titleView, the third valueView
   * and the fourth subtitleView.
   */
  public InfoCardBinding(View view, TextView textView, TextView textView2, TextView textView3) {
    this.variant = 2;
    this.rootView = view;
    this.titleView = textView;
    this.valueView = textView2;
    this.subtitleView = textView3;
  }

  /**
   * Every branch casts rootView to ConstraintLayout, so the variant does not change the result. A
   * root of another type throws ClassCastException for any code.
   */
  public final ConstraintLayout asConstraintLayout() {
    switch (this.variant) {
      default: {
        ConstraintLayout constraintLayout = (ConstraintLayout)this.rootView;
        return constraintLayout;
      }
      case 1: 
    }
    ConstraintLayout constraintLayout = (ConstraintLayout)this.rootView;
    return constraintLayout;
  }

  @Override
  public final View getRoot() {
    switch (this.variant) {
      default: {
        ConstraintLayout constraintLayout = this.asConstraintLayout();
        return constraintLayout;
      }
      case 2: {
        View view = this.rootView;
        return view;
      }
      case 1: {
        ConstraintLayout constraintLayout = this.asConstraintLayout();
        return constraintLayout;
      }
      case 0: 
    }
    View view = this.rootView;
    return view;
  }
}
