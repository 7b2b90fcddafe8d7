/*
 * Binds the instrument_coreui_calendar_payment_cell layout, where bind does no child lookup: the
 * root and the view field get the same object, so changes through either reach the one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import inv.feature.instrument.core.ui.CalendarPaymentView;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code instrument_coreui_calendar_payment_cell}, whose root is the
 * CalendarPaymentView itself.
 */
public final class CalendarPaymentCellBinding implements ViewBinding {
  @NonNull
  private final CalendarPaymentView rootView;

  @NonNull
  public final CalendarPaymentView view;

  public CalendarPaymentCellBinding(@NonNull CalendarPaymentView rootView, @NonNull CalendarPaymentView view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public CalendarPaymentView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarPaymentCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarPaymentCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params; with attachToParent true the view is added
    // afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.instrument_coreui_calendar_payment_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarPaymentCellBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message rootView before any cast runs; a
    // non-null root that is not a CalendarPaymentView throws ClassCastException on the next line
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CalendarPaymentCellBinding((CalendarPaymentView) rootView, (CalendarPaymentView) rootView);
  }
}
