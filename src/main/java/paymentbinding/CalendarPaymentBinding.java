/*
 * Inflates the merge layout into a parent and looks up the six views it adds. bind searches the
 * given view in a fixed order, throws for the first view it cannot find, and hands all six to the
 * constructor on success. The root is the parent passed in, so getRoot returns the caller's own
 * ConstraintLayout.
 */
package paymentbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for the merge layout {@code instrument_coreui_calendar_payment}: its views sit
 * directly in the ConstraintLayout that inflates it, which is the root.
 */
public final class CalendarPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvClosestPayment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvYield;

  public CalendarPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Guideline guideline, @NonNull TextView tvAmount,
      @NonNull TextView tvClosestPayment, @NonNull TextView tvDate, @NonNull TextView tvYield) {
    this.rootView = rootView;
    this.divider = divider;
    this.guideline = guideline;
    this.tvAmount = tvAmount;
    this.tvClosestPayment = tvClosestPayment;
    this.tvDate = tvDate;
    this.tvYield = tvYield;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarPaymentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout needs a parent, so this two-argument call attaches its views straight to
    // parent rather than returning a new subtree.
    inflater.inflate(R.layout.instrument_coreui_calendar_payment, parent);
    // The views now sit under parent, so parent is searched; bind casts it to ConstraintLayout, so
    // any other parent type fails with ClassCastException.
    return bind(parent);
  }

  @NonNull
  public static CalendarPaymentBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a lookup fails, the error names that view.
    // For example, if tv_date is absent, id is left at R.id.tv_date.
    int id = R.id.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider != null) {
      id = R.id.gl_top;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline != null) {
        id = R.id.tv_amount;
        TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
        if (tvAmount != null) {
          id = R.id.tv_closest_payment;
          TextView tvClosestPayment = ViewBindings.findChildViewById(rootView, id);
          if (tvClosestPayment != null) {
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate != null) {
              id = R.id.tv_yield;
              TextView tvYield = ViewBindings.findChildViewById(rootView, id);
              if (tvYield != null) {
                // Reached only when all six lookups found a view.
                return new CalendarPaymentBinding((ConstraintLayout) rootView, divider, guideline,
                    tvAmount, tvClosestPayment, tvDate, tvYield);
              }
            }
          }
        }
      }
    }
    // Turns the failed view's id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
