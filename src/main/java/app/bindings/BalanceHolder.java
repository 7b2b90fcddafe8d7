/*
 * Holds the icon and balance text views of a balance row, all set once by the constructor. getRoot
 * returns the root as a plain View, while the public rootView field keeps its ConstraintLayout
 * type for callers that need it.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of cell_balance_by_currency: the currency's icon and its balance text.
 */
public final class BalanceHolder implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView textView;

  public BalanceHolder(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.icon = icon;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
