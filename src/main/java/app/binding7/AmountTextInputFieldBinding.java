/*
 * Wraps an inflated AmountTextInputField as a ViewBinding. The stored field is the layout root,
 * and getRoot returns it typed as a plain View.
 */
package app.binding7;

import android.view.View;

import androidx.annotation.NonNull;

import inv.design.components.editable.AmountTextInputField;
import androidx.viewbinding.ViewBinding;

public final class AmountTextInputFieldBinding implements ViewBinding{
  @NonNull
  public final AmountTextInputField rootView;

  public AmountTextInputFieldBinding(@NonNull AmountTextInputField rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
