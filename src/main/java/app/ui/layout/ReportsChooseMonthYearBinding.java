/*
 * Holds the views of the month and year bottom sheet, a value picker and a save button under a
 * LinearLayout root. The caller supplies every view through the public constructor, and nothing
 * here inflates or checks them. getRoot narrows its return type to LinearLayout.
 */
package app.ui.layout;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.calendar.DesignValuePickerField;

/**
 * View binding for layout {@code reports_choose_month_year_bottom_sheet};
 * ReportsChooseMonthYearDialogFragment looks the views up and hands them in.
 */
public final class ReportsChooseMonthYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final DesignValuePickerField dateValuePicker;

  public ReportsChooseMonthYearBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave, @NonNull DesignValuePickerField dateValuePicker) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dateValuePicker = dateValuePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
