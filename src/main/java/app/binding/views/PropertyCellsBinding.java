/*
 * Holds a root and six views for three layouts, each with its own constructor that fixes kind and
 * places arguments into numbered slots. Slot order doesn't always follow parameter order, so
 * anyone reading the fields must check the constructor for the kind in hand. getRoot returns the
 * root as stored for kind 0, cast to ConstraintLayout for kind 1 and cast to LinearLayout for kind
 * 2.
 */
package app.binding.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import inv.design.components.cell.DesignPropertyCell;

public final class PropertyCellsBinding implements ViewBinding {
  // Selects which layout variant this binding holds.
  public final int kind;
  public final View root;
  public final View firstView;
  public final View secondView;
  public final View thirdView;
  public final View fourthView;
  public final View fifthView;
  public final View sixthView;

  public PropertyCellsBinding(View root, Button button, ImageView imageView, TextView firstText,
      Barrier barrier, TextView secondText, TextView thirdText) {
    kind = 0;
    this.root = root;
    firstView = button;
    secondView = imageView;
    thirdView = firstText;
    fourthView = barrier;
    fifthView = secondText;
    sixthView = thirdText;
  }

  /**
   * Kind 2: the last three parameters land in fifthView, sixthView and fourthView, in that order.
   */
  public PropertyCellsBinding(LinearLayout root, DesignPropertyCell firstCell,
      DesignPropertyCell secondCell, DesignPropertyCell thirdCell, DesignPropertyCell fifthCell,
      DesignPropertyCell sixthCell, DesignPropertyCell fourthCell) {
    kind = 2;
    this.root = root;
    firstView = firstCell;
    secondView = secondCell;
    thirdView = thirdCell;
    fifthView = fifthCell;
    sixthView = sixthCell;
    fourthView = fourthCell;
  }

  /**
   * Kind 1: the image goes to secondView and the first text to thirdView, the reverse of their
   * parameter order; the last text fills fourthView.
   */
  public PropertyCellsBinding(ConstraintLayout root, ConstraintLayout container, TextView firstText,
      ImageView imageView, TextView secondText, TextView thirdText, TextView fourthText) {
    kind = 1;
    this.root = root;
    firstView = container;
    thirdView = firstText;
    secondView = imageView;
    fifthView = secondText;
    sixthView = thirdText;
    fourthView = fourthText;
  }

  @Override
  public final View getRoot() {
    View root = this.root;
    switch (kind) {
      case 0:
        break;
      case 1:
        root = (ConstraintLayout) root;
        break;
      default:
        return (LinearLayout) root;
    }
    return root;
  }
}
