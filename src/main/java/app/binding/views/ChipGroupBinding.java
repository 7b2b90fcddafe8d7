/*
 * Holds the root, title and caption views of one of several layouts, and getRoot casts the root
 * according to the variant code. The four-argument constructor takes the code from its caller. The
 * three-argument constructor fixes the code at 2 and stores a RadioButton as the caption. getRoot
 * returns the raw view for code 0, casts it to ChipGroup for code 1, and casts it to
 * ConstraintLayout for any other code.
 */
package app.binding.views;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupBinding implements ViewBinding {
  // Which layout this binding wraps; decides the type of the root view.
  public final int variant;

  public final View rootView;

  public final TextView captionView;

  public final TextView titleView;

  /**
   * The second argument becomes titleView and the third becomes captionView, so the order differs
   * from the field declarations.
   */
  public ChipGroupBinding(View view, TextView textView, TextView textView2, int i) {
    this.variant = i;
    this.rootView = view;
    this.titleView = textView;
    this.captionView = textView2;
  }

  /**
   * The RadioButton is stored as captionView and the TextView as titleView.
   */
  public ChipGroupBinding(ConstraintLayout constraintLayout, RadioButton radioButton, TextView textView) {
    this.variant = 2;
    this.rootView = constraintLayout;
    this.captionView = radioButton;
    this.titleView = textView;
  }

  @Override
  public final View getRoot() {
    switch (this.variant) {
      default: {
        ConstraintLayout constraintLayout = (ConstraintLayout)this.rootView;
        return constraintLayout;
      }
      case 1: {
        ChipGroup chipGroup = (ChipGroup)this.rootView;
        return chipGroup;
      }
      case 0: 
    }
    View view = this.rootView;
    return view;
  }
}
