/*
 * Maps portfolio settings screen callbacks to analytics event names, and each toggle callback
 * picks an Enable or Disable name from its boolean. sendEvent puts the qualification flag and the
 * agreement status and type maps ahead of the event's own maps.
 */
package app.portfolio.analytics2

import app.analytics2.AnalyticsEventTracker
import app.portfolio.analytics.ViewAnalyticsListener
import app.referrer.FromParamHolder
import user.agreements.UserLevelState

class PortfolioSettingsAnalytics(
  private val qualification: UserLevelState,
  private val referrer: FromParamHolder,
  private val mapper: AgreementAnalyticsParams
) : AnalyticsEventTracker(), ViewAnalyticsListener {

  override fun getUserQualifications(): Map<String, Any> {
    return mapOf("Param1" to qualification.isQualified)
  }

  override fun onClicked() {
      sendEvent("PortfolioSettings Rename Click")
  }

  override fun onGroupChanged(collapsed: Boolean) {
      sendEvent(if (collapsed) {
        "PortfolioSettings UpcomingPayments Enable"
      } else {
        "PortfolioSettings UpcomingPayments Disable"
      })
  }

  override fun onRefreshed() {
      sendEvent("PortfolioSettings InstrumentSorting Change")
  }

  /**
   * A null or blank from value still sends a map, just an empty one.
   */
  override fun onResumed() {
      val from = referrer.from
      sendEvent(
        "PortfolioSettings Show",
        if (from.isNullOrBlank()) emptyMap() else mapOf("from" to from)
    )
  }

  override fun onSortChanged(collapsed: Boolean) {
      sendEvent(if (collapsed) {
        "PortfolioSettings Education Enable"
      } else {
        "PortfolioSettings Education Disable"
      })
  }

  override fun onVisibilityChanged(visible: Boolean) {
      sendEvent(if (visible) {
        "PortfolioSettings Stories Enable"
      } else {
        "PortfolioSettings Stories Disable"
      })
  }

  fun sendEvent(
    name: String,
    vararg params: Map<String, Any>,
  ) {
      // Array concatenation keeps the three shared maps first and appends the caller's params in
      // their given order.
      sendSimpleEvent(
      name,
      *arrayOf(getUserQualifications(), mapper.agreementStatusParams, mapper.agreementTypeParams) + params
    )
  }
}
