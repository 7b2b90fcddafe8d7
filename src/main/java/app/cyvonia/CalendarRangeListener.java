package app.cyvonia;

import inv.feature.notification.feed.impl.presentation.fragment.CalendarDataPickerFragment;
import inv.feature.notification.feed.impl.presentation.viewmodel.CalendarDataPickerViewModel;

import kotlin.reflect.KProperty;

import ui.calendarpicker.SelectionListener;

public final class CalendarRangeListener implements SelectionListener {

  public final CalendarDataPickerFragment fragment;

  public CalendarRangeListener(CalendarDataPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRangeChanged(long from, Long to) {
    KProperty<Object>[] properties = CalendarDataPickerFragment.properties;
    ((CalendarDataPickerViewModel) this.fragment.viewModelDelegate.getValue()).selectRange(from, to);
  }

  @Override
  public void onSingleChanged() {
  }
}
