/*
 * Holds an AmountTextInputField layout for ViewBinding users, exposing the root plus one amount
 * field under two names.
 */
package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;

import inv.design.components.editable.AmountTextInputField;

import androidx.viewbinding.ViewBinding;

public final class AmountFieldsBinding implements ViewBinding {
  @NonNull
  public final AmountTextInputField rootView;

  @NonNull
  public final AmountTextInputField amountFrom;

  /** The same field, by the name the input cell binds it under. */
  @NonNull
  public final AmountTextInputField amountTo;

  /**
   * Both parameters share one type, so swapping them still compiles; amountTo is always set to the
   * amountFrom argument.
   */
  public AmountFieldsBinding(@NonNull AmountTextInputField rootView,
      @NonNull AmountTextInputField amountFrom) {
    this.rootView = rootView;
    this.amountFrom = amountFrom;
    this.amountTo = amountFrom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
