/*
 * Binds the notification feed's calendar screen: a LinearLayout root with toolbar, calendarPicker,
 * weekdays, dsDhcfDaysOfWeekRoot and confirmationButton. Both inflate overloads defer to bind,
 * which resolves the five ids in a fixed order. It either returns a binding whose fields are all
 * non-null or throws NullPointerException naming the first id it could not find. The fields only
 * reference views owned by the inflated hierarchy.
 */
package inv.feature.notification.feed.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import inv.design.components.appbar.DesignCollapsingNavBarLayout;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.calendar.DesignVerticalCalendarField;

/**
 * View binding for layout {@code nf_calendar_fragment}.
 */
public final class NfCalendarFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignVerticalCalendarField calendarPicker;

  @NonNull
  public final MaterialButton confirmationButton;

  /**
   * Typed as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View dsDhcfDaysOfWeekRoot;

  @NonNull
  public final DesignCollapsingNavBarLayout toolbar;

  @NonNull
  public final LinearLayout weekdays;

  private NfCalendarFragmentBinding(@NonNull LinearLayout rootView, @NonNull DesignVerticalCalendarField calendarPicker, @NonNull MaterialButton confirmationButton, @NonNull View dsDhcfDaysOfWeekRoot, @NonNull DesignCollapsingNavBarLayout toolbar, @NonNull LinearLayout weekdays) {
    this.rootView = rootView;
    this.calendarPicker = calendarPicker;
    this.confirmationButton = confirmationButton;
    this.dsDhcfDaysOfWeekRoot = dsDhcfDaysOfWeekRoot;
    this.toolbar = toolbar;
    this.weekdays = weekdays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NfCalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfCalendarFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root itself; parent, when given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.nf_calendar_fragment, parent, false);
    if (attachToParent) {
      // A null parent here throws, so attachToParent true needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfCalendarFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // Order matters for the message: if calendar_picker is found but confirmation_button is not,
      // id stays confirmation_button and the last three are never searched.
      id = R.id.calendar_picker;
      DesignVerticalCalendarField calendarPicker = ViewBindings.findChildViewById(rootView, id);
      if (calendarPicker == null) {
        break missingId;
      }

      id = R.id.confirmation_button;
      MaterialButton confirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButton == null) {
        break missingId;
      }

      id = R.id.ds_dhcf_days_of_week_root;
      View dsDhcfDaysOfWeekRoot = ViewBindings.findChildViewById(rootView, id);
      if (dsDhcfDaysOfWeekRoot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DesignCollapsingNavBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weekdays;
      LinearLayout weekdays = ViewBindings.findChildViewById(rootView, id);
      if (weekdays == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a LinearLayout then fails
      // this cast with ClassCastException.
      return new NfCalendarFragmentBinding((LinearLayout) rootView, calendarPicker, confirmationButton, dsDhcfDaysOfWeekRoot, toolbar, weekdays);
    }
    // getResourceName gives the package:type/entry form, so the message carries the full id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
