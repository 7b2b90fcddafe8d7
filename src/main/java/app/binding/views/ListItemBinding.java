/*
 * Holds title, value and icon views under a root, and a variant code decides the root's type in
 * getRoot. The three constructors differ mainly in argument order. One takes the root last as a
 * ViewGroup, one takes it first, and the ImageView/TextView/ConstraintLayout form fixes the code
 * at 2. getRoot returns the root uncast for code 1 and casts it to LinearLayout for code 5. All
 * other codes go through asConstraintLayout.
 */
package app.binding.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
  // Which layout this binding wraps; decides the type of the root view.
  public final int variant;

  public final View rootView;

  public final View titleView;

  public final View valueView;

  public final View iconView;

  /**
   * The variant comes first and the root last, and the three views in between map in order to
   * title, value and icon.
   */
  public ListItemBinding(int i, View view, View view2, View view3, ViewGroup viewGroup) {
    this.variant = i;
    this.rootView = viewGroup;
    this.titleView = view;
    this.valueView = view2;
    this.iconView = view3;
  }

  /**
   * The root comes first and the icon second, ahead of the title and value text views.
   */
  public ListItemBinding(View view, View view2, TextView textView, TextView textView2, int i) {
    this.variant = i;
    this.rootView = view;
    this.iconView = view2;
    this.titleView = textView;
    this.valueView = textView2;
  }

  /**
   * The ImageView comes first here but is stored as iconView, and the root is the last argument.
   */
  public ListItemBinding(ImageView imageView, TextView textView, TextView textView2, ConstraintLayout constraintLayout) {
    this.variant = 2;
    this.rootView = constraintLayout;
    this.titleView = textView;
    this.iconView = imageView;
    this.valueView = textView2;
  }

  /**
   * All branches perform the same cast, so the result does not depend on the variant. A root that
   * is not a ConstraintLayout throws ClassCastException.
   */
  public final ConstraintLayout asConstraintLayout() {
    switch (this.variant) {
      default: {
        ConstraintLayout constraintLayout = (ConstraintLayout)this.rootView;
        return constraintLayout;
      }
      case 4: {
        ConstraintLayout constraintLayout = (ConstraintLayout)this.rootView;
        return constraintLayout;
      }
      case 3: {
        ConstraintLayout constraintLayout = (ConstraintLayout)this.rootView;
        return constraintLayout;
      }
      case 2: {
        ConstraintLayout constraintLayout = (ConstraintLayout)this.rootView;
        return constraintLayout;
      }
      case 0: 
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
      case 5: {
        LinearLayout linearLayout = (LinearLayout)this.rootView;
        return linearLayout;
      }
      case 4: {
        ConstraintLayout constraintLayout = this.asConstraintLayout();
        return constraintLayout;
      }
      case 3: {
        ConstraintLayout constraintLayout = this.asConstraintLayout();
        return constraintLayout;
      }
      case 2: {
        ConstraintLayout constraintLayout = this.asConstraintLayout();
        return constraintLayout;
      }
      case 1: {
        View view = this.rootView;
        return view;
      }
      case 0: 
    }
    ConstraintLayout constraintLayout = this.asConstraintLayout();
    return constraintLayout;
  }
}
