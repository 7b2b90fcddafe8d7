/*
 * Holds the coupon summary rows (paid amount, period, type and yield) together with their
 * ViewGroup root. It has no inflate or bind, so callers find the rows themselves and pass them to
 * the public constructor.
 */
package ui.itembinding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import inv.design.components.readonly.DesignLeftAndRightTextWithHintAndIcon;
import ru.pellalor.nova.components.readonly.DesignLeftAndRightText;

/**
 * Views of layout {@code instrument_coupons_layout_coupons_overview}, inflated into the overview
 * view itself.
 */
public final class CouponsOverviewBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final DesignLeftAndRightText couponPaid;

  @NonNull
  public final DesignLeftAndRightTextWithHintAndIcon couponPeriod;

  @NonNull
  public final DesignLeftAndRightTextWithHintAndIcon couponType;

  @NonNull
  public final DesignLeftAndRightTextWithHintAndIcon couponYield;

  /**
   * Stores the given views without checking them. getRoot later returns whichever ViewGroup is
   * passed here.
   */
  public CouponsOverviewBinding(@NonNull ViewGroup rootView, @NonNull DesignLeftAndRightText couponPaid, @NonNull DesignLeftAndRightTextWithHintAndIcon couponPeriod, @NonNull DesignLeftAndRightTextWithHintAndIcon couponType, @NonNull DesignLeftAndRightTextWithHintAndIcon couponYield) {
    this.rootView = rootView;
    this.couponPaid = couponPaid;
    this.couponPeriod = couponPeriod;
    this.couponType = couponType;
    this.couponYield = couponYield;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }
}
