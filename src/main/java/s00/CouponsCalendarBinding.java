/*
 * Holds the coupons calendar's views for code that has already found them: the constructor stores
 * each reference as given and looks nothing up, and getRoot hands back the group those views sit
 * in.
 */
package s00;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import inv.feature.instrument.coupons.presentation.view.CouponsCalendarHeaderView;

/**
 * Views of layout {@code instrument_coupons_layout_coupons_calendar}, inflated into the calendar
 * view itself; variant names the layout the binding was made for.
 */
public final class CouponsCalendarBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View calendarDivider;

  @NonNull
  public final CouponsCalendarHeaderView calendarHeader;

  @NonNull
  public final RecyclerView calendarItems;

  @NonNull
  public final TextView nextItems;

  @NonNull
  public final TextView previousItems;

  public final int variant;

  public CouponsCalendarBinding(@NonNull ViewGroup rootView, @NonNull View calendarDivider, @NonNull CouponsCalendarHeaderView calendarHeader, @NonNull RecyclerView calendarItems, @NonNull TextView nextItems, @NonNull TextView previousItems, int variant) {
    this.rootView = rootView;
    this.calendarDivider = calendarDivider;
    this.calendarHeader = calendarHeader;
    this.calendarItems = calendarItems;
    this.nextItems = nextItems;
    this.previousItems = previousItems;
    this.variant = variant;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    // Returns the group given to the constructor, typed as ViewGroup so any container layout can
    // be the root.
    return rootView;
  }
}
