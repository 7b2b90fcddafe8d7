/*
 * Holds the views of one row: amount, buy and sell texts with a line view for each side, a
 * Guideline, and the container, all under a ConstraintLayout root that getRoot returns.
 */
package dombinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout {@code instrument_dom_item}; its cell looks the views up and builds it.
 * The root is also the clickable container.
 */
public final class DomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvSell;

  /**
   * vLineBuy and vLineSell are plain Views with no text, held only as views to show, hide or size.
   */
  @NonNull
  public final View vLineBuy;

  @NonNull
  public final View vLineSell;

  /**
   * Takes the views in field order with the root first; container is its own parameter, so a
   * caller whose root is the container passes the same view twice.
   */
  public DomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline,
      @NonNull ConstraintLayout container,
      @NonNull TextView tvAmount,
      @NonNull TextView tvBuy,
      @NonNull TextView tvSell,
      @NonNull View vLineBuy,
      @NonNull View vLineSell) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.container = container;
    this.tvAmount = tvAmount;
    this.tvBuy = tvBuy;
    this.tvSell = tvSell;
    this.vLineBuy = vLineBuy;
    this.vLineSell = vLineSell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
