/*
 * Builds the upcoming-payouts section of a portfolio screen from the positions repository's state.
 * upcomingPayouts selects, date-filters, sorts and maps the payouts of the current portfolio item.
 * upcomingSection and cellsByMonth are both derived from it, and all three start lazily in
 * viewModelScope. upcomingSection caps the list and gates it on the events setting, while
 * cellsByMonth applies the chip chosen through onChipClicked. The tracking methods read
 * upcomingPayouts' latest value, which is null until the first load.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.payments

import app.portfolio.analytics.PortfolioViewListener
import app.portfolio.analytics.UpcomingPayoutListener
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.ViewModel
import extensions.analyticsType
import androidx.lifecycle.viewModelScope
import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import inv.feature.portfolio.payouts.presentation.model.PayoutChipType
import inv.feature.portfolio.payouts.presentation.model.UpcomingPayoutVO
import java.time.LocalDateTime
import java.util.Comparator.comparing
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import common.labels.LabelProvider
import payouts.state.PaymentSectionViewState
import portfolio.payout.UpcomingPayout
import config.BpiConfigSource
import solnetec.mapper.UpcomingSolneTecMapper
import solnetec.mapper.UpcomingPayoutMapper
import portfoliosettings.PortfolioSettingsInteractor
import app.portfolio.positions2.PositionsRepository
import app.prefs.api.PrefsStore

internal class PaymentsSectionViewModel(
    private val mapper: UpcomingPayoutMapper,
    private val config: BpiConfigSource,
    private val repository: PortfolioSettingsInteractor,
    private val converter: UpcomingSolneTecMapper,
    private val bannerPreferences: PrefsStore,
    internal val portfolioItem: PortfolioItem,
    positionsRepository: PositionsRepository,
    labelProvider: LabelProvider,
    internal val analytics: UpcomingPayoutListener,
    internal val clickAnalytics: PortfolioViewListener,
) : ViewModel() {

    /**
     * Written only when an emitted list holds a dividend, taking the banner store's isReady
     * result.
     */
    val infoBannerVisible = MutableStateFlow(false)

    val chipTypes = PayoutChipType.values()
    val selectedChip = MutableStateFlow(PayoutChipType.ALL)

    /**
     * Lets trackSectionViewed send its event at most once per ViewModel instance.
     */
    private var analyticsPending = true
    /**
     * A non-null subtitle makes upcomingSection show payouts only when the events setting is on.
     */
    private val hasSubscription = labelProvider.subtitle != null

    /** Upcoming payouts of the current portfolio, before the chip filter is applied. */
    val upcomingPayouts = positionsRepository.observeState()
        .map { result ->
            result.getOrNull()?.let {
                // Agreement items take the payouts of the agreement with the same number, or none
                // if it is missing. Aggregation items merge the payouts of every agreement, and
                // other item kinds yield an empty list.
                when (portfolioItem) {
                    is PortfolioItem.AgreementPortfolioItem -> {
                        it.agreements
                            .find { it.number == portfolioItem.number }
                            ?.payouts
                            .orEmpty()
                    }
                    is PortfolioItem.AggregationPortfolioItem -> {
                        it.agreements
                            .flatMapTo(arrayListOf()) { it.payouts }
                    }
                    else -> emptyList()
                }
                    .filter { payout ->
                        // Keeps payouts within the configured number of days, starting today or tomorrow
                        val startDate = when (payout.type.ordinal) {
                            0 -> LocalDateTime.now().toLocalDate()
                            1 -> LocalDateTime.now().toLocalDate().plusDays(1L)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // The window is half-open: with a period of 7 and a Monday start, payouts
                        // from Monday through Sunday pass, and the next Monday is excluded.
                        val endDate = startDate.plusDays(config.upcomingPaymentsPeriod)
                        payout.payDate.toLocalDate() >= startDate && payout.payDate.toLocalDate().isBefore(endDate)
                    }
                    .sortedWith(PAYOUTS_COMPARATOR)
                    .map { mapper.map(it) }
                    .let {
                        // Merged agreements can map to equal entries, and distinct keeps the first
                        // of each, so the sorted order survives.
                        if (portfolioItem is PortfolioItem.AggregationPortfolioItem) {
                            it.distinct()
                        } else it
                    }
                    .also {
                        // Runs on every emission that contains a dividend, launching a fresh read
                        // of the store each time.
                        if (it.any { it.type == UpcomingPayoutVO.Type.DIVIDEND }) {
                            // Launch in viewModel scope
                            viewModelScope.launch {
                                infoBannerVisible.emit(bannerPreferences.isReady())
                            }
                        }
                    }
            } ?: emptyList()
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    val upcomingSection = combine(
        upcomingPayouts,
        when (portfolioItem.type) {
            // Aggregation reads the setting across all accounts, while brokerage and every other
            // type read the per-account setting.
            PortfolioItemType.AGGREGATION -> repository.getAllAccountsEventsSettings()
            PortfolioItemType.BROKERAGE -> repository.getAccountsEventsSettings()
            else -> repository.getAccountsEventsSettings()
        },
    ) { payouts, isInAppPayments ->
        val allPayoutsVisible = !hasSubscription || isInAppPayments
        // A null list, meaning not yet loaded, counts as zero.
        val total = payouts?.size ?: 0
        // For example, 8 payouts give the first 6 and a more flag of true, while exactly 6 give
        // all six and false. When the list is gated off, the default state is used whatever the
        // count.
        if (allPayoutsVisible) {
            PaymentSectionViewState(
                payouts?.take(MAX_PAYOUTS_COUNT_TO_DISPLAY),
                total > MAX_PAYOUTS_COUNT_TO_DISPLAY,
            )
        } else {
            PaymentSectionViewState()
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = PaymentSectionViewState(),
    )

    /**
     * A chip change refilters the already loaded list without touching the repository. Months are
     * ordered by the natural order of their keys. A null list passes through as a null map, unlike
     * the emptyMap initial value.
     */
    val cellsByMonth = upcomingPayouts.combine(selectedChip) { payouts, chipType ->
        payouts
            .let {
                if (chipType != PayoutChipType.ALL) {
                    it?.filter { payout -> payout.type == chipType.type }
                } else it
            }
            ?.groupBy { it.month }
            ?.toSortedMap()
            ?.mapValues { it.value.map { payout -> converter.convert(payout) } }
    }.stateIn(viewModelScope, SharingStarted.Lazily, emptyMap())

    /**
     * MutableStateFlow ignores an equal value, so tapping the selected chip again causes no
     * recompute.
     */
    fun onChipClicked(chipType: PayoutChipType) {
        viewModelScope.launch {
            selectedChip.emit(chipType)
        }
    }

    /**
     * Only clears the stored preference; infoBannerVisible keeps its value until a later
     * dividend-containing list re-reads the store.
     */
    fun onInfoBannerClosed() {
        viewModelScope.launch {
            bannerPreferences.clear()
        }
    }

    fun trackSectionViewed(context: Context) {
        // The flag is cleared even while payouts are still null, so a call made before loading
        // sends nothing and blocks all later calls.
        if (!analyticsPending) return
        val payouts = upcomingPayouts.value
        // The nullable cast and the == true check make a missing service count as TalkBack being
        // off.
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        val isTalkbackOn = accessibilityManager?.isEnabled == true
        payouts?.let {
            val type = it.analyticsType()
            analytics.onPayoutToggled(type, isTalkbackOn)
        }
        analyticsPending = false
    }

    fun trackSectionClicked() {
        val upcomingPayouts = upcomingPayouts.value
        val onAggregation = portfolioItem.type == PortfolioItemType.AGGREGATION
        val type = upcomingPayouts.analyticsType()
        clickAnalytics.onPayoutDetailsToggled(type, onAggregation)
    }

    /** The section's show event, which the payout list's highlighted button and the empty-list cell send. */
    fun sendPaymentsShowAnalytics() = trackSectionClicked()

    /** A payout card of the section was tapped. */
    fun sendBannerPaymentsClickAnalytics(type: UpcomingPayoutAnalyticsType) =
        clickAnalytics.onUpcomingPayoutToggled(type, portfolioItem.type == PortfolioItemType.AGGREGATION)

    private companion object {

        /** Number of upcoming payouts shown in the section */
        const val MAX_PAYOUTS_COUNT_TO_DISPLAY = 6

        // Ties on payDate fall back to company names lowercased with Locale.ROOT. A null name
        // sorts before any non-null name, and two nulls compare equal. For example, on the same
        // date the order is null, "apple", "Beta".
        val PAYOUTS_COMPARATOR = comparing(UpcomingPayout::payDate).thenComparing { a, b ->
            a.companyName
                ?.lowercase(Locale.ROOT)
                ?.compareTo(b.companyName?.lowercase(Locale.ROOT) ?: return@thenComparing 1)
                ?: if (b.companyName == null) 0 else -1
        }
    }
}
