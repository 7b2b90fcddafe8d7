/*
 * Wraps the portfolio_upcoming_payout_all_payments_cell layout, whose root ConstraintLayout is
 * also the only bound view. bind performs no child lookups, so it cannot fail for a missing id. It
 * fails only for a null root or one that is not a ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code portfolio_upcoming_payout_all_payments_cell}.
 */
public final class PortfolioUpcomingPayoutAllPaymentsCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allPaymentsCell;

  public PortfolioUpcomingPayoutAllPaymentsCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allPaymentsCell) {
    this.rootView = rootView;
    this.allPaymentsCell = allPaymentsCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioUpcomingPayoutAllPaymentsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioUpcomingPayoutAllPaymentsCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.portfolio_upcoming_payout_all_payments_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioUpcomingPayoutAllPaymentsCellBinding bind(@NonNull View rootView) {
    // An explicit check is needed because the annotation alone does not stop a null argument at
    // run time. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ConstraintLayout allPaymentsCell = (ConstraintLayout) rootView;
    // The same view fills both fields, so getRoot() and allPaymentsCell always return one object.
    return new PortfolioUpcomingPayoutAllPaymentsCellBinding(allPaymentsCell, allPaymentsCell);
  }
}
