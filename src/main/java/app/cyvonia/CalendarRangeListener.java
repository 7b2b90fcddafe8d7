/*
 * Forwards a calendar picker's range selection to the fragment's view model and ignores
 * single-date changes.
 */
package app.cyvonia;

import inv.feature.notification.feed.impl.presentation.fragment.CalendarDataPickerFragment;

import ui.calendarpicker.SelectionListener;
import kotlin.reflect.KProperty;

public final class CalendarRangeListener implements SelectionListener {

  public final CalendarDataPickerFragment fragment;

  public CalendarRangeListener(CalendarDataPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRangeChanged(long from, Long to) {
    // The end is a boxed Long and is passed on as is, null included.
    this.fragment.getViewModel().onRangeSelect(from, to);
  }

  @Override
  public void onSingleChanged() {
  }
}
