/*
 * Holds a header cell's name text, check image and root layout, given as views already found
 * through the public constructor rather than looked up by id, so nothing here checks that they sit
 * under the root; getRoot returns that root.
 */
package app.bindings;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout {@code cell_market_header}; MarketHeaderCell looks the views up.
 */
public final class MarketHeaderHolder implements ViewBinding {
  @NonNull
  public final TextView nameView;

  @NonNull
  public final AppCompatImageView checkedView;

  @NonNull
  private final ConstraintLayout rootView;

  public MarketHeaderHolder(@NonNull TextView nameView, @NonNull AppCompatImageView checkedView,
      @NonNull ConstraintLayout rootView) {
    this.nameView = nameView;
    this.checkedView = checkedView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
