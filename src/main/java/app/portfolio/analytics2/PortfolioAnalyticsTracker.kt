/*
 * Turns portfolio screen callbacks into named analytics events. Every event goes through
 * sendEvent, which puts the user qualification flag and the mapper's agreement status and type
 * maps before any event-specific maps. Error-dismiss events are sent only after onSwitchToggled
 * has enabled them, and the filter event also carries the referrer's from value when it is not
 * blank.
 */
package app.portfolio.analytics2

import app.analytics2.AnalyticsEventTracker
import app.portfolio.analytics.PortfolioAnalyticsListener
import app.referrer.FromParamHolder
import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError
import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType
import inv.feature.portfolio.pref.api.domain.model.DiffPeriod
import inv.feature.portfolio.pref.api.domain.model.FirstInvestmentCardType
import inv.feature.portfolio.pref.api.domain.model.MainSectionType
import user.agreements.UserLevelState

internal class PortfolioAnalyticsTracker(
  private val qualification: UserLevelState,
  private val referrer: FromParamHolder,
  private val mapper: AgreementAnalyticsParams
) : AnalyticsEventTracker(), PortfolioAnalyticsListener {

  /**
   * Sent as the first parameter map of every event from this tracker.
   */
  override fun getUserQualifications(): Map<String, Any> {
    return mapOf("Param1" to qualification.isQualified)
  }

  /**
   * Maps go in this order: qualification, agreement status, agreement type, then the caller's
   * maps. For example, onFilterChanged(true) with no referrer sends five maps, with the fourth
   * empty and the fifth holding scr on.
   */
  fun sendEvent(name: String, vararg params: Map<String, Any>) {
    sendSimpleEvent(
      name,
      *arrayOf(
        getUserQualifications(),
        mapper.agreementStatusParams,
        mapper.agreementTypeParams,
        *params
      )
    )
  }

  override fun onScreenStarted() {
    sendEvent("Portfolio upcomingPayments All Click")
  }

  override fun onScreenStopped() {
    sendEvent("Portfolio History Click")
  }

  override fun onBackClicked() {
    sendEvent("Portfolio AccCard Show")
  }

  override fun onErrorShown(error: PortfolioAnalyticsError) {
    sendEvent(
        name = "Portfolio Error Help Click",
        params = *arrayOf(AgreementAnalyticsParams.errorParams(error))
    )
  }

  override fun onErrorDismissed(error: PortfolioAnalyticsError) {
    // errorsEnabled starts false, so dismissals before any onSwitchToggled(true) send nothing.
    if (errorsEnabled) {
      sendEvent(
        name = "Portfolio Error",
        params = *arrayOf(AgreementAnalyticsParams.errorParams(error))
      )
    }
  }

  /**
   * Changed only by onSwitchToggled and read only by onErrorDismissed.
   */
  private var errorsEnabled = false

  override fun onSwitchToggled(enabled: Boolean) {
    errorsEnabled = enabled
  }

  override fun onMainSectionExpanded(type: MainSectionType) {
      sendEvent(
      name = "Portfolio InstrumentSection Expand",
      params = *arrayOf(AgreementAnalyticsParams.sectionParams(type))
    )
  }

  override fun onDiffPeriodSelected(period: DiffPeriod) {
    sendEvent(
      name = "Portfolio BalanceDifferencePeriod Click",
      params = *arrayOf(when (period) {
              DiffPeriod.TODAY -> mapOf("Period" to "Day")
              DiffPeriod.ALL -> mapOf("Period" to "AllTime")
            }))
  }

  override fun onFilterChanged(zeroed: Boolean) {
    val from = referrer.from
    // A null, empty or whitespace-only from value adds an empty map instead of a from entry.
    val referral = if (from.isNullOrBlank()) {
      emptyMap()
    } else {
      mapOf("from" to from)
    }
    // The scr entry is always present: on for a zeroed filter and off otherwise.
    val scr = if (zeroed) {
      mapOf("scr" to "on")
    } else {
      mapOf("scr" to "off")
    }
      sendEvent(
      name = "Portfolio Show",
      *arrayOf(referral, scr)
    )
  }

  override fun onMainSectionShown(type: MainSectionType) {
      sendEvent(
      name = "Portfolio InstrumentSection Wrap",
      params = *arrayOf(AgreementAnalyticsParams.sectionParams(type))
    )
  }

  override fun onUpcomingPayoutClicked(type: UpcomingPayoutAnalyticsType) {
    sendEvent(
      name = "Portfolio upcomingPayments Payment Click",
      params = *arrayOf(AgreementAnalyticsParams.payoutParams(type))
    )
  }

  override fun onUpcomingPayoutShown(type: UpcomingPayoutAnalyticsType) {
    sendEvent(
      name = "Portfolio upcomingPayments Show",
      params = *arrayOf(AgreementAnalyticsParams.payoutParams(type))
    )
  }

  override fun onFirstInvestmentCardClicked(firstInvestmentType: FirstInvestmentCardType) {
    sendEvent(
      name = "Portfolio FirstInvestment Click",
      params = *arrayOf(when (firstInvestmentType) {
              FirstInvestmentCardType.DIVIDEND_STOCKS -> mapOf("FirstInvestmentType" to "dividend_stocks")
              FirstInvestmentCardType.BONDS -> mapOf("FirstInvestmentType" to "bonds")
              FirstInvestmentCardType.ETF -> mapOf("FirstInvestmentType" to "etf")
            }))
  }

  override fun onDetailsOpened() {
    sendEvent("Portfolio OpenIIS Click")
  }

  override fun onInvestmentsOpened() {
    sendEvent("Portfolio OpenIIS Help Click")
  }

  override fun onSortOpened() {
    sendEvent(
      name = "Portfolio OpenAccount Click",
      params = *arrayOf(when (mapper.agreementInfoSource.analytics?.isAccountFirst) {
              true -> mapOf("AccNumber" to "First")
              false -> mapOf("AccNumber" to "NotFirstUp")
              null -> emptyMap()
            }))
  }

  override fun onPeriodPickerOpened() {
    sendEvent("Portfolio TopUp Click")
  }

  override fun onHelpOpened() {
    sendEvent("Portfolio Education Banner Click")
  }

  override fun onRetryClicked() {
    sendEvent("Portfolio Settings Click")
  }
}
