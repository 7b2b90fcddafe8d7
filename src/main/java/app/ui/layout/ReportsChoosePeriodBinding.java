/*
 * Holds the nine child views of the reports_choose_period layout: the toolbar, the weekday row,
 * the vertical calendar, the start and end date texts with their divider, a hint, an anchor frame
 * and the save button, under a LinearLayout root. inflate turns the layout into an unattached
 * tree, adds it to a parent on request and passes it to bind. bind finds the children one by one
 * in a fixed order and builds the binding only when all nine are present. Otherwise it throws,
 * naming the first id it could not find. The private constructor leaves bind as the only way to
 * get an instance.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.calendar.DesignVerticalCalendarField;

/**
 * View binding for layout {@code reports_choose_period}, the report period's calendar screen.
 */
public final class ReportsChoosePeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout anchorView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final DesignVerticalCalendarField calendarPicker;

  @NonNull
  public final TextView dateDivider;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView periodHint;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout weekdays;

  private ReportsChoosePeriodBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout anchorView, @NonNull Button btnSave, @NonNull DesignVerticalCalendarField calendarPicker, @NonNull TextView dateDivider, @NonNull TextView endDate, @NonNull TextView periodHint, @NonNull TextView startDate, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout weekdays) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.btnSave = btnSave;
    this.calendarPicker = calendarPicker;
    this.dateDivider = dateDivider;
    this.endDate = endDate;
    this.periodHint = periodHint;
    this.startDate = startDate;
    this.toolbar = toolbar;
    this.weekdays = weekdays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportsChoosePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportsChoosePeriodBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added by hand, so bind always receives the layout's root
    // and not the parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.reports_choose_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsChoosePeriodBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookups run in alphabetical id order, from anchorView to weekdays, and stop at the first
    // miss; for example, if both endDate and toolbar are absent, id still holds R.id.endDate when
    // the block is left, so the exception names endDate.
    missingId: {
      id = R.id.anchorView;
      FrameLayout anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.calendarPicker;
      DesignVerticalCalendarField calendarPicker = ViewBindings.findChildViewById(rootView, id);
      if (calendarPicker == null) {
        break missingId;
      }

      id = R.id.dateDivider;
      TextView dateDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.periodHint;
      TextView periodHint = ViewBindings.findChildViewById(rootView, id);
      if (periodHint == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weekdays;
      LinearLayout weekdays = ViewBindings.findChildViewById(rootView, id);
      if (weekdays == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ReportsChoosePeriodBinding((LinearLayout) rootView, anchorView, btnSave, calendarPicker, dateDivider, endDate, periodHint, startDate, toolbar, weekdays);
    }
    // The id is turned into its resource name so the message says which view is missing instead of
    // giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
