/*
 * Holds the views of one of several layouts behind a single ViewBinding type, and the int kind
 * tells getRoot and getContentLayout how to read the slots. The general constructor takes the kind
 * from its caller. The two typed constructors fix it at 1 and 5 and place their widgets into fixed
 * slots. getRoot returns the stored root for kinds 0 to 2 and otherwise delegates to
 * getContentLayout, so for kind 5 the reported root is firstView, the ConstraintLayout argument,
 * not the root argument.
 */
package app.binding.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardBinding implements ViewBinding {
  // Selects which layout variant this binding holds.
  public final int kind;
  public final View root;
  public final View firstView;
  public final View secondView;
  public final View thirdView;
  public final View fourthView;

  public CardBinding(View root, View firstView, View secondView, View thirdView, View fourthView,
      int kind) {
    this.kind = kind;
    this.root = root;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
  }

  /**
   * Fixes kind 1; the button goes in firstView and the image in fourthView, so slot order differs
   * from parameter order.
   */
  public CardBinding(View root, Button button, ImageView imageView, TextView firstText,
      TextView secondText) {
    kind = 1;
    this.root = root;
    firstView = button;
    fourthView = imageView;
    secondView = firstText;
    thirdView = secondText;
  }

  public CardBinding(ConstraintLayout layout, View root, ImageView firstImage,
      ImageView secondImage, TextView textView) {
    kind = 5;
    firstView = layout;
    this.root = root;
    thirdView = firstImage;
    fourthView = secondImage;
    secondView = textView;
  }

  /**
   * Kinds 3 and 4 read root and every other kind reads firstView; either cast throws
   * ClassCastException if the stored view is not a ConstraintLayout.
   */
  public final ConstraintLayout getContentLayout() {
    switch (kind) {
      case 3:
        return (ConstraintLayout) root;
      case 4:
        return (ConstraintLayout) root;
      default:
        return (ConstraintLayout) firstView;
    }
  }

  @Override
  public final View getRoot() {
    View root = this.root;
    switch (kind) {
      case 0:
      case 1:
        break;
      case 2:
        // The cast only checks the type: a root that is not a MaterialCardView throws
        // ClassCastException, otherwise the same object is returned.
        root = (MaterialCardView) root;
        break;
      case 3:
        return getContentLayout();
      case 4:
        return getContentLayout();
      default:
        return getContentLayout();
    }
    return root;
  }
}
