/*
 * Holds the views of the date-choosing bottom sheet: the horizontal calendar, the save button and
 * the frame around it, under a CoordinatorLayout root. It has no inflate or bind method. The
 * public constructor stores views that the caller has already found, unchecked. getRoot returns
 * the root typed as CoordinatorLayout.
 */
package app.ui.layout;

import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.calendar.DesignHorizontalCalendarField;

/**
 * View binding for layout {@code reports_choose_date_bottom_sheet}; ReportsChooseDateDialogFragment
 * looks the views up and hands them in.
 */
public final class ReportsChooseDateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final FrameLayout buttonsContainer;

  @NonNull
  public final DesignHorizontalCalendarField calendarPicker;

  public ReportsChooseDateBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnSave, @NonNull FrameLayout buttonsContainer, @NonNull DesignHorizontalCalendarField calendarPicker) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.buttonsContainer = buttonsContainer;
    this.calendarPicker = calendarPicker;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
