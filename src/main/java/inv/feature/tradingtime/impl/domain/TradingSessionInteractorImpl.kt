/*
 * Reads availability for the pre-morning, morning and evening sessions from the calendar config.
 * It turns that into either the current session state or a full day schedule, and can poll the
 * state every second as a flow. loadOperation and requestOperation both fetch through
 * getTradingTime, which picks a lookup for the whole operation type or one for a tab or chart, and
 * turns any thrown exception into null. Pre-morning is queried only while the feature toggle is
 * on.
 */
package inv.feature.tradingtime.impl.domain

import calendar.CalendarConfigProvider
import inv.library.config.api.domain.model.OperationType
import inv.library.config.api.domain.model.TradingTimeType
import inv.library.config.api.domain.model.WorkingStatus
import java.time.ZonedDateTime
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import app.operation.source.OperationSource
import app.trades.time.TradingTimeStorage
import app.view.base.AbstractBase
import app.view.base.BetweenSessions
import app.view.base.EveningSession
import app.view.base.MorningSession
import app.view.base.OutOfTrading
import app.view.base.TradingSchedule
import toggles.ReadyPortfoliosChecker

internal class TradingSessionInteractorImpl(
  private val scheduleSource: TradingTimeStorage,
  private val configProvider: CalendarConfigProvider,
  private val featureToggles: ReadyPortfoliosChecker
) : OperationSource {

  /**
   * Read from the toggle on every access and never cached, so one call can see different values at
   * different points.
   */
  private val isPreMorningSessionFeatureEnable: Boolean
    get() = featureToggles.isPreMorningSessionEnabled()

  override fun loadOperation(
    type: OperationType,
    tab: String?,
    chart: String?
  ): AbstractBase? {
    // Stays null when the toggle is off, so every pre-morning branch below is skipped.
    val preMorningTradingTime = if (isPreMorningSessionFeatureEnable) {
      getTradingTime(tab, chart, type, TradingTimeType.PRE_MORNING)
    } else {
      null
    }
    val morningTradingTime = getTradingTime(tab, chart, type, TradingTimeType.MORNING)
    val eveningTradingTime = getTradingTime(tab, chart, type, TradingTimeType.EVENING)

    val preMorningClosingTime = preMorningTradingTime?.closeTime
    val morningClosingTime = morningTradingTime?.closeTime
    val eveningClosingDate = eveningTradingTime?.closeTime

    return when {
      // Branches run in the order pre-morning, morning, evening, so the earliest settled session
      // wins. The next open time falls back to the evening open when morning has none. The !!
      // relies on a non-null closeTime coming only from a non-null status.
      preMorningClosingTime != null && preMorningTradingTime!!.isSettled() -> {
        MorningSession(
          preMorningClosingTime,
          morningTradingTime?.openTime ?: eveningTradingTime?.openTime
        )
      }

      morningClosingTime != null && morningTradingTime!!.isSettled() -> {
        MorningSession(
          morningClosingTime,
          eveningTradingTime?.openTime
        )
      }

      eveningClosingDate != null && eveningTradingTime!!.isSettled() -> {
        EveningSession(eveningClosingDate)
      }

      else -> {
        // Any OpeningSoon status is preferred over a ClosingSoon one. For example, pre-morning
        // ClosingSoon with evening OpeningSoon yields the evening time.
        val nextSessionOpenTime: ZonedDateTime? = when {
          preMorningTradingTime is WorkingStatus.OpeningSoon -> preMorningTradingTime.dateTime
          morningTradingTime is WorkingStatus.OpeningSoon -> morningTradingTime.dateTime
          eveningTradingTime is WorkingStatus.OpeningSoon -> eveningTradingTime.dateTime
          preMorningTradingTime is WorkingStatus.ClosingSoon -> preMorningTradingTime.dateTime
          morningTradingTime is WorkingStatus.ClosingSoon -> morningTradingTime.dateTime
          eveningTradingTime is WorkingStatus.ClosingSoon -> eveningTradingTime.dateTime
          else -> null
        }
        when {
          // A closing session followed by an opening one becomes BetweenSessions at the next
          // opening. The pre-morning-to-evening pair is checked only after both morning pairs
          // fail.
          preMorningTradingTime is WorkingStatus.ClosingSoon
              && morningTradingTime is WorkingStatus.OpeningSoon -> {
            BetweenSessions(morningTradingTime.dateTime)
          }

          morningTradingTime is WorkingStatus.ClosingSoon
              && eveningTradingTime is WorkingStatus.OpeningSoon -> {
            BetweenSessions(eveningTradingTime.dateTime)
          }

          preMorningTradingTime is WorkingStatus.ClosingSoon
              && eveningTradingTime is WorkingStatus.OpeningSoon -> {
            BetweenSessions(eveningTradingTime.dateTime)
          }

          // Any remaining time becomes OutOfTrading. With no usable status the result is null, and
          // observeOperations emits nothing for that tick.
          nextSessionOpenTime != null -> OutOfTrading(nextSessionOpenTime)
          else -> null
        }
      }
    }
  }

  override fun requestOperation(
    type: OperationType,
    tab: String?,
    chart: String?
  ): TradingSchedule? {
    val preMorningTradingTime = if (isPreMorningSessionFeatureEnable) {
      getTradingTime(tab, chart, type, TradingTimeType.PRE_MORNING)
    } else {
      null
    }
    val morningTradingTime = getTradingTime(tab, chart, type, TradingTimeType.MORNING)
    val eveningTradingTime = getTradingTime(tab, chart, type, TradingTimeType.EVENING)

    // Arguments are open and close times for each session, in pre-morning, morning, evening order.
    val schedule = TradingSchedule(
      preMorningTradingTime?.openTime,
      preMorningTradingTime?.closeTime,
      morningTradingTime?.openTime,
      morningTradingTime?.closeTime,
      eveningTradingTime?.openTime,
      eveningTradingTime?.closeTime
    )

    // Returns null when the schedule reports no session at all.
    return if (schedule.hasPreMorning || schedule.hasMorning || schedule.hasEvening) {
      schedule
    } else {
      null
    }
  }

  override fun observeOperations(
    type: OperationType,
    tab: String?,
    chart: String?
  ): Flow<AbstractBase> {
    // Calls loadOperation once a second until the collecting coroutine is cancelled and skips null
    // results. Unchanged states are emitted again on every tick.
    return flow {
      while (currentCoroutineContext().isActive) {
        loadOperation(type, tab, chart)?.let { emit(it) }
        delay(1.seconds)
      }
    }
  }

  private fun getTradingTime(
    tab: String?,
    chart: String?,
    type: OperationType,
    tradingType: TradingTimeType
  ): WorkingStatus? {
    // A failing provider call yields null, which callers treat the same as an absent session.
    return runCatching {
      when {
        // With no tab and no chart, availability is looked up per operation type. If either is
        // given, the tab and chart lookup also receives the toggle value.
        tab == null && chart == null -> configProvider.getAvailabilityByOperation(type, tradingType)
        else -> {
          configProvider.getAvailability(
            type,
            tab,
            chart,
            tradingType,
            isPreMorningSessionFeatureEnable
          )
        }
      }
    }.getOrNull()
  }
}
