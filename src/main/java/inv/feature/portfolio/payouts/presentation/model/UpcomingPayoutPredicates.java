/*
 * Reports whether a list of upcoming payouts holds coupons, dividends or both, and maps that to an
 * analytics type.
 */
package inv.feature.portfolio.payouts.presentation.model;

import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType;
import java.util.Collection;
import java.util.List;

public final class UpcomingPayoutPredicates {
  public static final boolean hasCoupon(List<UpcomingPayoutVO> payouts) {
    // An empty list returns false at once without iterating.
    if ((payouts instanceof Collection) && payouts.isEmpty()) {
      return false;
    }
    for (UpcomingPayoutVO it : payouts) {
      // Returns at the first coupon found; hasDividend below does the same for dividends.
      if (it.type == UpcomingPayoutVO.Type.COUPON) {
        return true;
      }
    }
    return false;
  }

  public static final boolean hasDividend(List<UpcomingPayoutVO> payouts) {
    if ((payouts instanceof Collection) && payouts.isEmpty()) {
      return false;
    }
    for (UpcomingPayoutVO it : payouts) {
      if (it.type == UpcomingPayoutVO.Type.DIVIDEND) {
        return true;
      }
    }
    return false;
  }

  /** The type that the shown payouts report: both kinds, coupons only, dividends only, or none. */
  public static final UpcomingPayoutAnalyticsType resolveAnalyticsType(List<UpcomingPayoutVO> payouts) {
    // Each helper scans the list on its own, so the list may be walked twice. For example,
    // [COUPON, DIVIDEND] gives COUP_AND_DIV and an empty list gives EMPTY.
    boolean coupon = hasCoupon(payouts);
    boolean dividend = hasDividend(payouts);
    if (coupon && dividend) {
      return UpcomingPayoutAnalyticsType.COUP_AND_DIV;
    }
    if (coupon) {
      return UpcomingPayoutAnalyticsType.COUPON;
    }
    return dividend ? UpcomingPayoutAnalyticsType.DIVIDEND : UpcomingPayoutAnalyticsType.EMPTY;
  }
}
