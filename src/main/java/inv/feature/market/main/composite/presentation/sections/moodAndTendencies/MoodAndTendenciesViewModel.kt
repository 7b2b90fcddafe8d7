/*
 * Keeps the latest mood, tendency, index and trading state of the section and publishes them
 * together as one MoodAndTendencyDynamicData. getMood, getTendencies and loadIndexesAndFutures
 * each launch a lifecycle-bound collection in viewModelScope. Each collector writes its own part
 * into the public fields, then emits a snapshot that also carries the current values of the other
 * three. checkTradingAvailability does the same for the trading status, which it derives from the
 * stock calendar and the current time.
 */
package inv.feature.market.main.composite.presentation.sections.moodAndTendencies

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.availability.AvailabilityProvider
import app.lifecycle4.LifecycleBridge
import app.market.flows.MoodTendencyFlowFactory
import app.market.mood.MoodAndTendencyDynamicData
import moodstate.TradingStatus
import app.portfolio.toggle.ExpandableState
import util.time.TimeZones
import calendar.CalendarConfigProvider
import analytics.MarketAnalytics
import inv.feature.market.main.composite.domain.model.dynamic.MoodDynamicData
import inv.feature.market.main.composite.domain.model.dynamic.TendencyDynamicData
import inv.feature.market.main.composite.domain.model.dynamic.TradingState
import inv.library.config.api.domain.model.CalendarConfig
import inv.library.config.api.domain.model.OperationType
import inv.library.config.api.domain.model.TradingTimeType
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.Temporal
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import inv.feature.market.main.composite.domain.model.dynamic.IndexFuturesCurrencyMarketData
import inv.feature.market.main.composite.data.model.section.MoodAndTendenciesSection
import scopes.ViewModelScopes

class MoodAndTendenciesViewModel(
    val lifecycleBridge: LifecycleBridge,
    val flowFactory: MoodTendencyFlowFactory,
    val marketAnalytics: MarketAnalytics,
    val expandableState: ExpandableState,
    val calendarConfigProvider: CalendarConfigProvider,
    val availabilityProvider: AvailabilityProvider,
) : ViewModel() {

    /**
     * Each flag makes its analytics error event fire at most once per view model instance.
     */
    var tendencyReported = false
    var moodReported = false
    var indexesReported = false

    /**
     * Each job field holds the job of the most recent launch, so callers can cancel that
     * collection.
     */
    internal var moodJob: Job? = null
    internal var tendencyJob: Job? = null
    internal var indexesJob: Job? = null

    /**
     * These starting values go out in every snapshot until the matching stream or the trading
     * check replaces them: mood state 0, trend and percent 0, and NOTHING with 0 ms.
     */
    var moodData = MoodDynamicData(0)
    var tendencyData = TendencyDynamicData(0, 0)
    /**
     * One mutable list that IndexesCollector fills and updates in place; every snapshot is built
     * from this same list object.
     */
    val indexes = ArrayList<IndexFuturesCurrencyMarketData>()
    var tradingStatus = TradingStatus(TradingState.NOTHING, 0L)

    /**
     * With replay = 1 the flow keeps the last snapshot, so a late subscriber receives the current
     * combined state at once.
     */
    private val dynamicDataFlow = MutableSharedFlow<MoodAndTendencyDynamicData>(replay = 1)
    /**
     * Returns the mutable flow itself, which is how the collectors in this package emit into it.
     */
    fun getDynamicDataFlow() = dynamicDataFlow

    /** Starts collecting the mood stream of the section's subscription; moodJob stops it. */
    fun getMood(ticket: String) {
        moodJob = viewModelScope.launch { collectMoodFlow(this@MoodAndTendenciesViewModel, ticket) }
    }

    /** Starts collecting the tendency stream; tendencyJob stops it. */
    fun getTendencies(ticket: String) {
        tendencyJob = viewModelScope.launch { collectTendenciesFlow(this@MoodAndTendenciesViewModel, ticket) }
    }

    /** Starts collecting the indexes and futures of the section's securities; indexesJob stops it. */
    fun loadIndexesAndFutures(ticket: String, securities: List<MoodAndTendenciesSection.Security>) {
        indexesJob = viewModelScope.launch {
            collectIndexesAndFuturesFlow(this@MoodAndTendenciesViewModel, ticket, securities)
        }
    }

    /** Works out the trading state again (each tick of the section's countdown). */
    fun refresh() = checkTradingAvailability()

    /**
     * Determines the current stock trading state and the time left until it changes,
     * then emits it together with the latest mood, tendency and index data.
     */
    fun checkTradingAvailability() {
        viewModelScope.launch {
            // All comparisons below use the current time in TimeZones.MOSCOW_ZONE, and every
            // session bound is placed on this date.
            val now = LocalDateTime.now(TimeZones.MOSCOW_ZONE)

            val stockWorkingStatus = calendarConfigProvider.getAvailabilityByOperation(
                OperationType.STOCKS,
                TradingTimeType.MORNING
            )

            // A settled morning availability skips the calendar logic entirely: the state becomes
            // TRADING with no countdown.
            if (stockWorkingStatus.isSettled()) {
                tradingStatus = TradingStatus(TradingState.TRADING, 0L)
                dynamicDataFlow.emit(
                    MoodAndTendencyDynamicData(
                        moodData,
                        tendencyData,
                        indexes,
                        tradingStatus
                    )
                )
            } else {
                val date = now.toLocalDate()

                // Weekdays are workdays unless they are listed in extraDaysOff, and weekend days
                // are workdays only if they are listed in extraWorkdays.
                fun isWorkday(date: LocalDate, days: CalendarConfig.Date.ExtraDays): Boolean {
                    if (date.dayOfWeek != DayOfWeek.SATURDAY && date.dayOfWeek != DayOfWeek.SUNDAY) {
                        return !days.extraDaysOff.contains(date)
                    } else {
                        return days.extraWorkdays.contains(date)
                    }
                }

                fun statusFor(
                    state: TradingState,
                    start: Temporal,
                    end: Temporal
                ): TradingStatus {
                    // Only whole seconds are kept, so a gap of 59.9 s becomes 59000 ms. Same-day
                    // countdowns pass LocalTime values, and countdowns to a later date pass
                    // LocalDateTime values.
                    val duration = Duration.between(start, end)
                    val millis = duration.seconds * 1000

                    return TradingStatus(state, millis)
                }

                // Map.getValue throws NoSuchElementException if the operations map has no STOCKS
                // entry.
                val extraDays = availabilityProvider.getOperations().getValue(OperationType.STOCKS).extraDays
                val isWorkday = isWorkday(date, extraDays)

                val morningStart = LocalDateTime.of(date, LocalTime.of(6, 50))
                // openTime and closeTime contribute only their time of day, placed on today's
                // date.
                val morningEnd = LocalDateTime.of(date, stockWorkingStatus.openTime.toLocalTime())
                val eveningStart = LocalDateTime.of(date, stockWorkingStatus.closeTime.toLocalTime())

                val EOD = LocalDateTime.of(date, LocalTime.of(23, 50))

                // Both bounds are exclusive, so a time exactly on a boundary matches neither
                // session.
                val isMorningSession = now.isAfter(morningStart) && now.isBefore(morningEnd)
                val isEveningSession = now.isAfter(eveningStart) && now.isBefore(EOD)

                if (isWorkday && isMorningSession) {
                    tradingStatus = statusFor(
                        TradingState.MORNING_SESSION,
                        now.toLocalTime(),
                        morningEnd.toLocalTime()
                    )
                    dynamicDataFlow.emit(
                        MoodAndTendencyDynamicData(
                            moodData,
                            tendencyData,
                            indexes,
                            tradingStatus
                        )
                    )
                } else if (isWorkday && isEveningSession) {
                    // Example: at 22:50 the countdown to 23:50 is 3600 s, published as 3,600,000
                    // ms.
                    tradingStatus = statusFor(
                        TradingState.EVENING_SESSION,
                        now.toLocalTime(),
                        EOD.toLocalTime()
                    )
                    dynamicDataFlow.emit(
                        MoodAndTendencyDynamicData(
                            moodData,
                            tendencyData,
                            indexes,
                            tradingStatus
                        )
                    )
                } else if (isWorkday && now.isAfter(EOD)) {
                    // Steps forward one day at a time until isWorkday holds, which skips weekends
                    // and extra days off. Example: Friday 23:55 with no extra days gives Monday
                    // 06:50, which is 54 h 55 min or 197,700,000 ms ahead.
                    var nextDay = date.plusDays(1)
                    while (!isWorkday(nextDay, extraDays)) {
                        nextDay = nextDay.plusDays(1)
                    }

                    val startNextDay = LocalDateTime.of(nextDay, LocalTime.of(6, 50))
                    tradingStatus = statusFor(
                        TradingState.NO_TRADING,
                        now,
                        startNextDay
                    )

                    dynamicDataFlow.emit(
                        MoodAndTendencyDynamicData(
                            moodData,
                            tendencyData,
                            indexes,
                            tradingStatus
                        )
                    )
                } else if (isWorkday && now.isBefore(morningStart)) {
                    // Example: at 05:30 the countdown to 06:50 is 4800 s, published as 4,800,000
                    // ms.
                    tradingStatus = statusFor(
                        TradingState.NO_TRADING,
                        now.toLocalTime(),
                        LocalTime.of(6, 50)
                    )

                    dynamicDataFlow.emit(
                        MoodAndTendencyDynamicData(
                            moodData,
                            tendencyData,
                            indexes,
                            tradingStatus
                        )
                    )
                } else if (!isWorkday) {
                    // On a day off the time of day plays no part, and the countdown runs from now
                    // to 06:50 of the next workday. For example, Saturday 12:00 gives Monday
                    // 06:50, 42 h 50 min ahead.
                    var nextDay = date.plusDays(1)
                    while (!isWorkday(nextDay, extraDays)) {
                        nextDay = nextDay.plusDays(1)
                    }

                    val morningNextDay = LocalDateTime.of(nextDay, LocalTime.of(6, 50))
                    tradingStatus = statusFor(TradingState.NO_TRADING, now, morningNextDay)

                    dynamicDataFlow.emit(
                        MoodAndTendencyDynamicData(
                            moodData,
                            tendencyData,
                            indexes,
                            tradingStatus
                        )
                    )
                }
            }
        }
    }
}
