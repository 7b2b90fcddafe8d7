/*
 * Binds the reports_choose_period_bottom_sheet layout: a title, a discard view, a custom-period
 * text field and three DesignLeftAndRightText rows, all under a LinearLayout root. inflate creates
 * the view tree and passes its root to bind, which searches each of the six required ids below the
 * root in a fixed order. The binding is built only when all six views exist. Otherwise bind throws
 * a NullPointerException naming the first id it could not find, so the public fields are never
 * null.
 */
package inv.feature.corpactionsreports.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignLeftAndRightText;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

/**
 * View binding for layout {@code reports_choose_period_bottom_sheet}.
 */
public final class ReportsChoosePeriodBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view type with id btn_discard passes the lookup and callers get
   * View methods only.
   */
  @NonNull
  public final View btnDiscard;

  @NonNull
  public final DesignSimpleTextField customPeriod;

  /**
   * Shares its type with weekPeriod and yearPeriod; the three rows differ only by the id each is
   * found under.
   */
  @NonNull
  public final DesignLeftAndRightText monthPeriod;

  @NonNull
  public final TextView title;

  @NonNull
  public final DesignLeftAndRightText weekPeriod;

  @NonNull
  public final DesignLeftAndRightText yearPeriod;

  private ReportsChoosePeriodBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull View btnDiscard, @NonNull DesignSimpleTextField customPeriod, @NonNull DesignLeftAndRightText monthPeriod, @NonNull TextView title, @NonNull DesignLeftAndRightText weekPeriod, @NonNull DesignLeftAndRightText yearPeriod) {
    this.rootView = rootView;
    this.btnDiscard = btnDiscard;
    this.customPeriod = customPeriod;
    this.monthPeriod = monthPeriod;
    this.title = title;
    this.weekPeriod = weekPeriod;
    this.yearPeriod = yearPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportsChoosePeriodBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportsChoosePeriodBottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters to the inflated root; with attachToParent true the
    // addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.reports_choose_period_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsChoosePeriodBottomSheetBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each search stores its id first, so a break leaves id on the first view that is absent.
    // Order: btn_discard, custom_period, month_period, title, week_period, year_period.
    missingId: {
      id = R.id.btn_discard;
      View btnDiscard = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscard == null) {
        break missingId;
      }

      id = R.id.custom_period;
      DesignSimpleTextField customPeriod = ViewBindings.findChildViewById(rootView, id);
      if (customPeriod == null) {
        break missingId;
      }

      id = R.id.month_period;
      DesignLeftAndRightText monthPeriod = ViewBindings.findChildViewById(rootView, id);
      if (monthPeriod == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.week_period;
      DesignLeftAndRightText weekPeriod = ViewBindings.findChildViewById(rootView, id);
      if (weekPeriod == null) {
        break missingId;
      }

      id = R.id.year_period;
      DesignLeftAndRightText yearPeriod = ViewBindings.findChildViewById(rootView, id);
      if (yearPeriod == null) {
        break missingId;
      }

      // Reached only with all six views found; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ReportsChoosePeriodBottomSheetBinding((LinearLayout) rootView, btnDiscard, customPeriod, monthPeriod, title, weekPeriod, yearPeriod);
    }
    // Gives the id as package:id/name, so a missing week row ends the message in id/week_period.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
