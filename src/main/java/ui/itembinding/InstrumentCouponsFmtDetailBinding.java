/*
 * Binds the coupons detail page. inflate creates the layout and hands its root to bind, which
 * looks up each required child in a fixed order and passes them to the private constructor. The
 * loading child is found as a plain View and wrapped in a PlainViewBinding, so it is held as a
 * binding rather than as a typed view. A missing view stops the lookup at once and raises an
 * exception naming that view's id.
 */
package ui.itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding6.PlainViewBinding;
import inv.coreui.view.DesignHelpView;
import inv.feature.instrument.core.ui.InstrumentErrorView;
import inv.feature.instrument.coupons.presentation.view.CouponsCalendarView;
import inv.feature.instrument.coupons.presentation.view.CouponsOverviewView;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code instrument_coupons_fmt_detail}; loading is the included
 * one-view progress layout.
 */
public final class InstrumentCouponsFmtDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutCouponsLink;

  @NonNull
  public final LinearLayout couponDetails;

  @NonNull
  public final DesignHelpView couponHint;

  @NonNull
  public final CouponsCalendarView couponsCalendar;

  @NonNull
  public final CouponsOverviewView couponsOverview;

  @NonNull
  public final TextView emptyCoupons;

  @NonNull
  public final InstrumentErrorView errorView;

  @NonNull
  public final PlainViewBinding loading;

  @NonNull
  public final TextView notice;

  private InstrumentCouponsFmtDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutCouponsLink, @NonNull LinearLayout couponDetails, @NonNull DesignHelpView couponHint, @NonNull CouponsCalendarView couponsCalendar, @NonNull CouponsOverviewView couponsOverview, @NonNull TextView emptyCoupons, @NonNull InstrumentErrorView errorView, @NonNull PlainViewBinding loading, @NonNull TextView notice) {
    this.rootView = rootView;
    this.aboutCouponsLink = aboutCouponsLink;
    this.couponDetails = couponDetails;
    this.couponHint = couponHint;
    this.couponsCalendar = couponsCalendar;
    this.couponsOverview = couponsOverview;
    this.emptyCoupons = emptyCoupons;
    this.errorView = errorView;
    this.loading = loading;
    this.notice = notice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentCouponsFmtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind sees this page's root and not the parent, then adds
   * the root by hand when asked. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static InstrumentCouponsFmtDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.instrument_coupons_fmt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The views are looked up in a fixed order, and id always holds the one currently being looked
   * up, so a break names the first missing view. For example, if couponHint is absent, id is
   * R.id.couponHint and the views after it are never searched.
   */
  @NonNull
  public static InstrumentCouponsFmtDetailBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.aboutCouponsLink;
      TextView aboutCouponsLink = ViewBindings.findChildViewById(rootView, id);
      if (aboutCouponsLink == null) {
        break missingId;
      }

      id = R.id.couponDetails;
      LinearLayout couponDetails = ViewBindings.findChildViewById(rootView, id);
      if (couponDetails == null) {
        break missingId;
      }

      id = R.id.couponHint;
      DesignHelpView couponHint = ViewBindings.findChildViewById(rootView, id);
      if (couponHint == null) {
        break missingId;
      }

      id = R.id.couponsCalendar;
      CouponsCalendarView couponsCalendar = ViewBindings.findChildViewById(rootView, id);
      if (couponsCalendar == null) {
        break missingId;
      }

      id = R.id.couponsOverview;
      CouponsOverviewView couponsOverview = ViewBindings.findChildViewById(rootView, id);
      if (couponsOverview == null) {
        break missingId;
      }

      id = R.id.emptyCoupons;
      TextView emptyCoupons = ViewBindings.findChildViewById(rootView, id);
      if (emptyCoupons == null) {
        break missingId;
      }

      id = R.id.errorView;
      InstrumentErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // This is looked up as a plain View, so any view class under this id passes the check.
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The wrapper is built before notice is checked, so a missing notice still throws and the
      // wrapper is dropped.
      PlainViewBinding loadingBinding = new PlainViewBinding(loading);

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. The wrapped loading view is passed
      // in place of the raw view.
      return new InstrumentCouponsFmtDetailBinding((LinearLayout) rootView, aboutCouponsLink, couponDetails, couponHint, couponsCalendar, couponsOverview, emptyCoupons, errorView, loadingBinding, notice);
    }
    // getResourceName turns the id into its full name, of the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
