/*
 * Shows an instrument's coupon payments. The view model loads them, and the screen switches
 * between its loading, error and content views by the load result. It then fills a calendar of
 * payment cells for the current window of coupon indices. The screen arguments supply the
 * instrument's identifiers to the view model and to the analytics parameters. onViewCreated sets
 * up the error view, starts collectors for state, window and action availability, and attaches
 * click handlers. The window handlers write the view model's window fields directly and push a new
 * range, which the window collector turns into cells. The first load is requested last.
 */
package inv.feature.instrument.coupons.presentation

import app.analytics11.AnalyticsTracker
import app.analytics11.InstrumentAnalyticsCommonParams
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import instrument.coupons.InstrumentCouponsOverviewState
import instrument.coupons.InstrumentCouponsState
import ui.avatar2.FixedSizeDrawable
import app.instrument.error.InstrumentErrorState
import feature.DependencyProvider
import instrument.InstrumentId
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.instrument.core.ui.cell.CalendarPaymentCell
import ui.itembinding.InstrumentCouponsFmtDetailBinding
import inv.feature.instrument.coupons.di.InstrumentDetailCouponsFeatureImpl
import inv.feature.instrument.coupons.presentation.model.CouponType
import inv.feature.instrument.coupons.presentation.navigation.InstrumentDetailCouponsScreen
import inv.feature.tutorials.api.presentation.navigation.LessonScreen
import inv.util.format.Money
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import numbers.DecimalUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.result2.LoadResult
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import app.clicks2.ViewBindingDelegate
import views.setActionButtonsAvailable
import java.time.LocalDateTime

class InstrumentDetailCouponsFragment : BaseScopeFragment(R.layout.instrument_coupons_fmt_detail), DependencyProvider {

    override val dependencies = listOf(
        InstrumentDetailCouponsFeatureImpl.instance,
    )

    private val binding by ViewBindingDelegate(InstrumentCouponsFmtDetailBinding::bind)

    /**
     * Throws if the arguments hold no InstrumentDetailCouponsScreen under "convey_screen", so this
     * fragment can only be opened with that parcel. NONE lazy mode relies on being read only from
     * the main thread.
     */
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                "convey_screen",
                InstrumentDetailCouponsScreen::class.java,
            ),
        )
    }

    /**
     * The view model gets the same screen parcel through Koin parameters, so it is built for the
     * instrument in the arguments.
     */
    private val viewModel by viewModel<InstrumentDetailCouponsViewModel> {
        parametersOf(screenData)
    }

    /**
     * Despite its name this is the AnalyticsTracker from the fragment scope. It is used only for
     * logFinish and logOpen below.
     */
    private val couponsInteractor by lazy(LazyThreadSafetyMode.NONE) { scope.get<AnalyticsTracker>() }

    /**
     * Built once from the screen parcel and passed to every analytics call.
     */
    private val analyticsParams by lazy(LazyThreadSafetyMode.NONE) {
        InstrumentAnalyticsCommonParams(
            InstrumentId(
                screenData.ticker,
                screenData.classCode,
            ),
            screenData.instrumentType,
            screenData.isin,
        )
    }

    override fun onViewCreated(v: View, sis: Bundle?) {
        super.onViewCreated(v, sis)
        // The error view's button reruns loadCoupons as a retry. A missing illustration falls back
        // to a zero-size drawable.
        binding.errorView.bind(
            InstrumentErrorState(
                title = resources.getString(R.string.instrument_coupons_error_view_title),
                resources.getString(R.string.instrument_coupons_error_view_sub_title),
                resources.getString(R.string.instrument_coupons_error_view_button),
                ContextCompat.getDrawable(requireContext(), R.drawable.ds_ill_256_not_found)
                    ?: FixedSizeDrawable(0, 0),
                true,
            ),
        )
        binding.errorView.onButtonClick = viewModel::loadCoupons

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { result ->
                val value = result.value
                // The three checks select one of loader, error view or details, and each hides the
                // other two.
                if (value is LoadResult.Loading) {
                    (binding.loading.view as ProgressBar).isVisible = true
                    binding.errorView.isVisible = false
                    binding.couponDetails.isVisible = false
                }
                if (value is LoadResult.Failure) {
                    (binding.loading.view as ProgressBar).isVisible = false
                    binding.errorView.isVisible = true
                    binding.couponDetails.isVisible = false
                }
                // On success the value is cast to InstrumentCouponsState. Everything below depends
                // on its coupons list and overview.
                if (result.isSuccess) {
                    val state = value as InstrumentCouponsState

                    (binding.loading.view as ProgressBar).isVisible = false
                    binding.errorView.isVisible = false
                    binding.couponDetails.isVisible = true

                    // With no coupons, the empty message appears only for coupon types outside
                    // DISC, OTHER and UNKNOWN. Those types show no empty text.
                    if (state.coupons.isEmpty()) {
                        binding.couponsCalendar.isVisible = false
                        binding.notice.isVisible = false
                        binding.aboutCouponsLink.isVisible = false
                        binding.emptyCoupons.isVisible =
                            listOf(
                                CouponType.DISC,
                                CouponType.OTHER,
                                CouponType.UNKNOWN,
                            ).contains(state.overview.couponType).not()
                    } else {
                        binding.couponsCalendar.isVisible = true
                        binding.notice.isVisible = false
                        binding.aboutCouponsLink.isVisible = false
                        binding.emptyCoupons.isVisible = false
                        // The calendar keeps the full list, the closest coupon and the currency
                        // here. The window collector reads them back to build cells, so these must
                        // be set before a window range arrives.
                        binding.couponsCalendar.apply {
                            coupons = state.coupons
                            closestCoupon = state.closestToPaymentDate
                            currencyCode = state.couponCurrencyCode
                        }
                    }

                    val hasCoupons = state.coupons.isNotEmpty()
                    binding.couponsOverview.apply {
                        // The overview is hidden only when it equals the EMPTY state. It still
                        // renders with hasCoupons either way.
                        isVisible = (state.overview != InstrumentCouponsOverviewState.EMPTY)
                        render(state.overview, hasCoupons)
                    }

                    // This runs after the branches above, so for DISC coupons it overrides them.
                    // The notice and link are shown and the calendar is hidden even when coupons
                    // exist.
                    if (state.overview.couponType == CouponType.DISC) {
                        binding.notice.isVisible = true
                        binding.aboutCouponsLink.isVisible = true
                        binding.notice.text = getString(R.string.coupon_tooltip_disc)
                        binding.couponsCalendar.isVisible = false
                    }
                }
            }
        }

        binding.couponsCalendar.apply {
            // Extends the window's end to the last coupon index and republishes the range, then
            // logs through the tracker.
            onPrevItemsClick = {
                val model = viewModel
                model.windowEnd = model.couponsCount - 1
                model.mutableWindow.value = LoadResult(IntRange(model.windowStart, model.windowEnd))
                couponsInteractor.logFinish(analyticsParams)
            }
            // Extends the window's start to index 0, keeping the current end.
            onPostItemsClick = {
                val model = viewModel
                model.windowStart = 0
                model.mutableWindow.value = LoadResult(IntRange(model.windowStart, model.windowEnd))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.window.collect { result ->
                if (result.isSuccess) {
                    // For 10 coupons and range 2..5, nextItems shows 2 and previousItems shows 10
                    // − 5 − 1 = 4. The cells cover subList(2, 6), four coupons.
                    val range = result.value as IntRange
                    val calendar = binding.couponsCalendar
                    val first = range.first
                    val last = range.last
                    val calendarBinding = calendar.binding

                    calendarBinding.nextItems.isVisible = first > 0
                    calendarBinding.nextItems.text =
                        calendar.resources.getQuantityString(R.plurals.next_pays_plural, first, first)

                    val prevCount = calendar.coupons.size - last - 1
                    calendarBinding.previousItems.isVisible = prevCount > 0
                    calendarBinding.previousItems.text =
                        calendar.resources.getQuantityString(R.plurals.prev_pays_plural, prevCount, prevCount)

                    // The range must lie inside the calendar's coupon list, or subList throws.
                    val visibleCoupons = calendar.coupons.subList(first, last + 1)
                    val closest = calendar.closestCoupon
                    val currency = calendar.currencyCode
                    // If there is no closest coupon, or it is outside the window, closestIndex is
                    // −1, so no divider is dropped around it.
                    val closestIndex = if (closest != null) visibleCoupons.indexOf(closest) else -1

                    val cells = visibleCoupons.mapIndexed { index, coupon ->
                        val date = coupon.payDate?.format(calendar.dateFormatter) ?: ""
                        val isClosest = coupon == closest
                        val rate = coupon.couponRate
                        // Appends a percent sign only when DecimalUtils reports a value. Otherwise
                        // the empty_field string is shown.
                        val rateText = if (DecimalUtils.hasValue(rate)) {
                            "$rate %"
                        } else {
                            calendar.context.getString(R.string.empty_field)
                        }
                        val amountText = Money(coupon.payPerBond, currency).format()
                        // A coupon without a pay date compares as LocalDateTime.MAX, so it is
                        // never marked past.
                        val isPast = (coupon.payDate ?: LocalDateTime.MAX) < LocalDateTime.now()
                        // With four visible cells and the closest at index 2, only index 0 gets a
                        // divider. Index 1 precedes the closest, index 2 is the closest and index
                        // 3 is last.
                        CalendarPaymentCell(
                            CalendarPaymentCell.CalendarPaymentCellVO(date, isClosest, rateText, true, amountText, isPast, isClosest),
                            // no divider after the last cell and around the closest coupon
                            index != visibleCoupons.lastIndex && index != closestIndex && index + 1 != closestIndex,
                        )
                    }
                    // Replaces all calendar sections on each window emission, so earlier cells
                    // don't linger.
                    calendar.adapter.replaceSections(cells)
                }
            }
        }

        binding.couponsOverview.couponDetailsClickListener = { openCouponsInfo() }
        // Only the hint logs an open event. The overview and link open the same lesson without
        // logging.
        binding.couponHint.setHintAction {
            openCouponsInfo()
            couponsInteractor.logOpen(analyticsParams)
        }
        binding.aboutCouponsLink.setOnClickListener { openCouponsInfo() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Action availability is collected only while the view is started. collectLatest drops
            // an unfinished update when a newer value arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionsFlow.collectLatest {
                    binding.root.setActionButtonsAvailable(it)
                }
            }
        }

        // Called after all collectors and listeners are set up, and again on each onViewCreated.
        viewModel.loadCoupons()
    }

    /**
     * Forward navigation to the coupons lesson through the nearest parent router, shared by the
     * three info triggers.
     */
    private fun openCouponsInfo() =
        findConveyRouterInParents().navigateForward(
            LessonScreen(
                tag = "couponsinfo",
                from = "InstrumentDetailCoupons",
            ),
        )
}
