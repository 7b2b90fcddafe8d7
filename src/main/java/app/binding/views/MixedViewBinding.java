/*
 * Pairs a root view with one extra view across several unrelated layouts, where the variant code
 * alone says what the root is. getRoot maps the codes to root types as follows: 0 to a tooltip
 * layout, 1 to a design card, 3 to LinearLayout, 4 to a profile checkbox, 5 to TextView and 6 to
 * Chip. Code 2 and any other code go through asFrameLayout. If the code does not match the root's
 * type, the failure appears as a ClassCastException when getRoot is called, not when the binding
 * is built.
 */
package app.binding.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import inv.design.components.tooltip.TooltipLayout;
import inv.feature.profile.impl.presentation.view.ProfileCheckBox;

import ru.pellalor.nova.components.cards.DesignCardC1;

public final class MixedViewBinding implements ViewBinding {
  // Which layout this binding wraps; decides the type of the root view.
  public final int variant;

  public final View rootView;

  public final View extraView;

  public MixedViewBinding(View view, View view2, int i) {
    this.variant = i;
    this.rootView = view;
    this.extraView = view2;
  }

  /**
   * Both branches cast rootView to FrameLayout, so the variant does not change the result.
   */
  public final FrameLayout asFrameLayout() {
    switch (this.variant) {
      default: {
        FrameLayout frameLayout = (FrameLayout)this.rootView;
        return frameLayout;
      }
      case 2: 
    }
    FrameLayout frameLayout = (FrameLayout)this.rootView;
    return frameLayout;
  }

  @Override
  public final View getRoot() {
    // Code 0 falls out of the switch to the tooltip cast after it, and unlisted codes take the
    // default FrameLayout branch.
    switch (this.variant) {
      default: {
        FrameLayout frameLayout = this.asFrameLayout();
        return frameLayout;
      }
      case 6: {
        Chip chip = (Chip)this.rootView;
        return chip;
      }
      case 5: {
        TextView textView = (TextView)this.rootView;
        return textView;
      }
      case 4: {
        ProfileCheckBox profileCheckBox = (ProfileCheckBox)this.rootView;
        return profileCheckBox;
      }
      case 3: {
        LinearLayout linearLayout = (LinearLayout)this.rootView;
        return linearLayout;
      }
      case 2: {
        FrameLayout frameLayout = this.asFrameLayout();
        return frameLayout;
      }
      case 1: {
        DesignCardC1 designCardC1 = (DesignCardC1)this.rootView;
        return designCardC1;
      }
      case 0: 
    }
    TooltipLayout tooltipLayout = (TooltipLayout)this.rootView;
    return tooltipLayout;
  }
}
