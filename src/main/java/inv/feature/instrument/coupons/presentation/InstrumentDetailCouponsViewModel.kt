/*
 * Loads one bond's coupon schedule for the screen's ticker and class code, and exposes it as a
 * load-result state plus a range of list indices to display. loadCoupons drives everything in one
 * coroutine: it marks the state as loading, fetches the instrument detail and sorts coupons with
 * the latest begin date first. It then picks out the current and active coupons, builds the
 * summary header (yield, period length, paid count, coupon type) and publishes it, and only then
 * computes the visible window. Any exception in that coroutine reaches the nested ErrorHandler,
 * which replaces the state with a failure and leaves the window as it was.
 */
package inv.feature.instrument.coupons.presentation

import androidx.lifecycle.ViewModel
import couponsmapping.CouponsMapper
import instrument.coupons.InstrumentCouponsOverviewState
import instrument.coupons.InstrumentCouponsState
import unnamed.createEmptyStateFlow
import decimals.DecimalUtils
import app.coroutines.DispatcherProvider
import app.instrument4.InstrumentDetail.CouponDetails
import app.analytics11.InstrumentRepository
import app.analytics11.SectionVisibility
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import inv.feature.instrument.coupons.presentation.model.CouponType
import inv.feature.instrument.coupons.presentation.navigation.InstrumentDetailCouponsScreen
import inv.feature.instrument.data.api.domain.isAnyActionAvailableForSection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.result2.LoadResult
import logging.Logger2
import ru.melrano.investor.R
import app.clicks2.ResourceText
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import java.time.Period
import logging.Logger

class InstrumentDetailCouponsViewModel(
    private val couponsRepository: InstrumentRepository,
    private val screen: InstrumentDetailCouponsScreen,
    private val dispatchers: DispatcherProvider,
    private val instrumentSource: SectionVisibility
) : ViewModel() {

    /**
     * Holds Loading, the built coupon state, or the Failure written by ErrorHandler; it is
     * private, so only this class and its nested handler write it.
     */
    private val mutableState = createEmptyStateFlow<InstrumentCouponsState>()
    val state: StateFlow<LoadResult<InstrumentCouponsState>> = mutableState.asStateFlow()
    private val errorHandler: ErrorHandler = ErrorHandler(this)
    /**
     * Derived from the section visibility source for the COUPONS section only, independently of
     * loadCoupons.
     */
    val actionsFlow = instrumentSource.isAnyActionAvailableForSection(InstrumentScreenSection.COUPONS)

    /**
     * Index range into the sorted coupon list; it is written once per successful load, always
     * after state, and is left untouched when loading fails.
     */
    val mutableWindow = createEmptyStateFlow<IntRange>()
    val window = mutableWindow.asStateFlow()

    /**
     * These bounds change only when a load has more than ten coupons, so after a later load with
     * ten or fewer they still hold the older values.
     */
    internal var windowStart: Int = 0
    internal var windowEnd: Int = 0
    internal var couponsCount: Int = 0

    private val mapper: CouponsMapper = CouponsMapper()

    fun loadCoupons() {
        // Captured once before launching, so every date comparison below uses the same instant
        // however long the fetch takes.
        val today: LocalDateTime = LocalDateTime.now()
        viewModelScope.launch(errorHandler) {
            mutableState.value = LoadResult(LoadResult.Loading)
            val instrumentDetail = couponsRepository.resolveAccount(
                screen.ticker,
                screen.classCode
            )

            // A null coupon type is replaced with an empty string before matching against each
            // CouponType value; when nothing matches, OTHER is used.
            val couponType: CouponType = (instrumentDetail.bondDetails?.couponType ?: "")
                .let { type -> CouponType.values().firstOrNull { it.value == type } }
                ?: CouponType.OTHER
            // After sorting newest-first, lastOrNull returns the qualifying coupon with the
            // earliest begin date. A missing payDate counts as LocalDateTime.MIN, so such a coupon
            // always qualifies.
            val (coupons, currentCoupon) = withContext(dispatchers.defaultDispatcher) {
                val coups = instrumentDetail.coupons.sortedWith(StartDateComparator())
                val current = coups.lastOrNull {
                    val couponAccrualDate = it.payDate ?: LocalDateTime.MIN
                    couponAccrualDate <= today
                }
                coups to current
            }

            // Uses a strict before-today test and skips a null payDate, unlike the current-coupon
            // check above, which includes today and treats null as qualifying.
            val paidCount = withContext(dispatchers.defaultDispatcher) {
                coupons.count {
                    it.payDate?.isBefore(today) ?: false
                }
            }
            val coupon =
                withContext(dispatchers.defaultDispatcher) {
                    // A missing begin maps to MAX and a missing end maps to MIN, so a coupon
                    // lacking either bound can never match. Overlapping periods resolve to the
                    // latest-starting one.
                    coupons.firstOrNull {
                        (today >= (it.beginPeriod ?: LocalDateTime.MAX) && today <= (it.endPeriod
                            ?: LocalDateTime.MIN))
                    }
                }
            // For example, 3 paid out of 8 coupons gives "3/8".
            val couponPaidText: String = "${paidCount}/${coupons.size}"
            // With no coupon active today, the header carries only the coupon type, or EMPTY when
            // that type is UNKNOWN.
            val overview: InstrumentCouponsOverviewState = if (coupon == null) {
                if (couponType == CouponType.UNKNOWN) {
                    InstrumentCouponsOverviewState.EMPTY
                } else {
                    InstrumentCouponsOverviewState(
                        couponType = couponType
                    )
                }
            } else {
                val rate = coupon.couponRate
                val yieldAmount: ResourceText
                val yieldHint: ResourceText
                // A present rate is printed with toPlainString, so a rate of 7.25 becomes "7.25 %"
                // and never uses exponent notation.
                if (DecimalUtils.isEmpty(rate)) {
                    yieldAmount = ResourceText.ResIdText(
                        R.string.empty_field,
                    )
                    yieldHint = ResourceText.ResIdText(
                        R.string.coupon_hint_no_yield,
                    )
                } else {
                    yieldAmount = ResourceText.PlainText(
                        text = "${rate!!.toPlainString()} %"
                    )
                    yieldHint = ResourceText.PlainText(text = "")
                }

                val startPeriod = coupon.beginPeriod
                val endPeriod = coupon.endPeriod
                val couponPeriodText: ResourceText =
                    if (startPeriod == null || endPeriod == null) {
                        ResourceText.ResIdText(
                            R.string.empty_field,
                        )
                    } else {
                        val period = Period.between(startPeriod.toLocalDate(), endPeriod.toLocalDate())
                        // Days are never shown once years are above zero. For example, 2y 3m gives
                        // "2 лет" with "3 мес", while 1y 0m 10d shows only the year
                        // plural.
                        if (period.years > 0 && period.months > 0) {
                            ResourceText.ResIdText(
                                R.string.instrument_coupons_period_date_time_pattern,
                                "${period.years.toString()} лет",
                                "${period.months.toString()} мес",
                            )
                        } else if (period.years > 0) {
                            ResourceText.PluralText(
                                R.plurals.instrument_coupons_period_years_plural,
                                period.years,
                                period.years,
                            )
                        } else if (period.months > 0 && period.days > 0) {
                            // Under one year: 4 months 12 days fills the two-part pattern with "4
                            // мес" and "12 д", while 6 months 0 days falls to the months pattern
                            // with 6.
                            ResourceText.ResIdText(
                                R.string.instrument_coupons_period_date_time_pattern,
                                "${period.months.toString()} мес",
                                "${period.days.toString()} д",
                            )
                        } else if (period.months > 0) {
                            ResourceText.ResIdText(
                                R.string.instrument_coupons_period_months_pattern,
                                period.months
                            )
                        } else {
                            // Reached when neither years nor months is above zero; for example, 20
                            // days gives the days pattern with 20.
                            ResourceText.ResIdText(
                                R.string.instrument_coupons_period_days_pattern,
                                period.days
                            )
                        }
                    }

                InstrumentCouponsOverviewState(
                    yieldAmount,
                    yieldHint,
                    couponPeriod = couponPeriodText,
                    couponType = couponType,
                    couponPaidText,
                )
            }
            val instrumentCoupons2State = InstrumentCouponsState(
                overview = overview,
                coupons = coupons,
                currentCoupon,
                instrumentDetail.faceUnit,
            )
            // The state is published before the window, so a collector can briefly see new coupons
            // alongside the previous window.
            mutableState.value = LoadResult(instrumentCoupons2State)

            // Visible window of at most windowSize coupons, centered on the current coupon when possible
            couponsCount = coupons.size
            // currentCoupon comes from the same list, so indexOf finds it; with no current coupon
            // the window starts at the top.
            val startPosition: Int = if (currentCoupon == null) 0 else coupons.indexOf(currentCoupon)
            val windowSize = 10
            val windowHalfSize = windowSize / 2
            // Ten or fewer coupons show the whole list (empty for zero). With 25 coupons and
            // current index 12, the window is 7..16; index 3 gives start max(3−5,0)=0, so the
            // window is 0..9.
            val couponWindow = if (this@InstrumentDetailCouponsViewModel.couponsCount <= windowSize) {
                0 until this@InstrumentDetailCouponsViewModel.couponsCount
            } else {
                this@InstrumentDetailCouponsViewModel.windowStart = (startPosition - windowHalfSize)
                    .takeIf { it >= 0 }
                    ?: 0
                this@InstrumentDetailCouponsViewModel.windowEnd = this@InstrumentDetailCouponsViewModel.windowStart + windowSize - 1

                // This shifts the window back so it ends on the last coupon. For example, 25
                // coupons with index 22 first gives 17..26, which becomes 15..24.
                if (this@InstrumentDetailCouponsViewModel.windowEnd >= this@InstrumentDetailCouponsViewModel.couponsCount) {
                    this@InstrumentDetailCouponsViewModel.windowStart = this@InstrumentDetailCouponsViewModel.couponsCount - windowSize
                    this@InstrumentDetailCouponsViewModel.windowEnd = this@InstrumentDetailCouponsViewModel.couponsCount - 1
                }
                this@InstrumentDetailCouponsViewModel.windowStart..this@InstrumentDetailCouponsViewModel.windowEnd
            }
            mutableWindow.value = LoadResult(couponWindow)
        }
    }

    /**
     * Reversing the arguments to compareValues sorts by beginPeriod descending, and since
     * compareValues ranks null lowest, coupons without a begin date go last.
     */
    private class StartDateComparator : Comparator<CouponDetails> {
        override fun compare(o1: CouponDetails, o2: CouponDetails): Int {
            val o1StartDate: LocalDateTime? = o1.beginPeriod
            val o2StartDate: LocalDateTime? = o2.beginPeriod
            return compareValues(o2StartDate, o1StartDate)
        }
    }

    /**
     * This handler is registered under the CoroutineExceptionHandler key, so passing it to launch
     * makes it receive every uncaught exception from that coroutine, including those from the
     * repository call and the withContext blocks.
     */
    private class ErrorHandler(
        private val viewModel: InstrumentDetailCouponsViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only the main state switches to Failure; mutableWindow is not reset, so it keeps
            // whatever range the previous successful load set.
            viewModel.mutableState.value = LoadResult(LoadResult.Failure(exception))

            Logger2.root.errorWithThrowable(
                exception,
                "Ошибка при загрузке информации о купонах"
            )
        }
    }
}
