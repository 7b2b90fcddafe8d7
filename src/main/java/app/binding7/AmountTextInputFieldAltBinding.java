/*
 * Wraps an already inflated AmountTextInputField as a ViewBinding. getRoot returns that same field
 * widened to View, and nothing is looked up or validated.
 */
package app.binding7;

import android.view.View;

import androidx.annotation.NonNull;

import inv.design.components.editable.AmountTextInputField;
import androidx.viewbinding.ViewBinding;

public final class AmountTextInputFieldAltBinding implements ViewBinding{
  @NonNull
  public final AmountTextInputField rootView;

  public AmountTextInputFieldAltBinding(@NonNull AmountTextInputField rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
