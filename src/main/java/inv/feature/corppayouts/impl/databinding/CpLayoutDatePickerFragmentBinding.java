/*
 * Holds typed references to the three views of cp_layout_date_picker_fragment, a button, a
 * vertical calendar field and a toolbar, under its LinearLayout root. Inflating always ends in
 * bind, which looks the views up in that order and throws a NullPointerException naming the first
 * id it cannot find, so callers get all three views or none.
 */
package inv.feature.corppayouts.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.calendar.DesignVerticalCalendarField;

/**
 * View binding for layout {@code cp_layout_date_picker_fragment}.
 */
public final class CpLayoutDatePickerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final DesignVerticalCalendarField calendar;

  @NonNull
  public final MaterialToolbar toolbar;

  private CpLayoutDatePickerFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull DesignVerticalCalendarField calendar, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.calendar = calendar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpLayoutDatePickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpLayoutDatePickerFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation; when attachToParent is true it is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cp_layout_date_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpLayoutDatePickerFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Once the button is found, a missing calendar breaks with id on calendar, so the message
    // names the first absent view only.
    missingId: {
      id = R.id.button;
      // findChildViewById casts its result without a check, so a view of another class under this
      // id throws ClassCastException at this assignment.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.calendar;
      DesignVerticalCalendarField calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new CpLayoutDatePickerFragmentBinding((LinearLayout) rootView, button, calendar, toolbar);
    }
    // The name has the package:type/entry form, for example ending in ":id/calendar" when the
    // calendar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
