/*
 * Binds the portfolio_upcoming_payout_cell layout, whose root is itself a RecyclerView and the one
 * view exposed. No children are looked up, so bind only casts the root, and a root of another type
 * throws ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code portfolio_upcoming_payout_cell}.
 */
public final class PortfolioUpcomingPayoutCellBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView t_2;

  /**
   * Private, so instances come only from inflate or bind.
   */
  private PortfolioUpcomingPayoutCellBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView t_2) {
    this.rootView = rootView;
    this.t_2 = t_2;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioUpcomingPayoutCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioUpcomingPayoutCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the RecyclerView as the returned view. addView then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.portfolio_upcoming_payout_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioUpcomingPayoutCellBinding bind(@NonNull View rootView) {
    // The same root object fills both fields, so t_2 and getRoot() always return one RecyclerView.
    RecyclerView t_2 = (RecyclerView) rootView;
    return new PortfolioUpcomingPayoutCellBinding((RecyclerView) rootView, t_2);
  }
}
