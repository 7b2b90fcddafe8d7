/*
 * Builds the upcoming-payouts data for one agreement: it merges portfolio state with the
 * coordinator info and keeps only payouts that fall in a configured window from today. The result
 * is mapped to view objects and shared by two derived flows. One flow feeds a portfolio preview of
 * at most six items, shown only if stored prefs allow it. The other filters by the selected chip
 * and groups cells by month. Chip clicks update the selection and report an analytics event.
 */
package inv.feature.portfolio.payouts.presentation.viewmodel

import androidx.activity.t_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import solnetec.mapper.UpcomingSolneTecMapper
import solnetec.mapper.UpcomingPayoutMapper
import config.BpiConfigSource
import app.prefs.api.PrefsStore
import inv.coreui.cell.RequklerProductCell.ProductCellVO
import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo.Agreed
import inv.feature.portfolio.payouts.presentation.model.PayoutChipType
import inv.feature.portfolio.payouts.presentation.model.UpcomingPayoutVO
import java.time.LocalDateTime
import java.time.YearMonth
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.portfolio.analytics.UpcomingPayoutViewListener
import app.portfolio.positions2.PositionsRepository
import agreement.coordinator.CoordinatorInfoSource

internal class UpcomingPayoutsViewModel(
    private val prefsStore: PrefsStore,
    private val upcomingPayoutMapper: UpcomingPayoutMapper,
    private val bpiConfigSource: BpiConfigSource,
    private val viewListener: UpcomingPayoutViewListener,
    positionsRepository: PositionsRepository,
    coordinatorInfoSource: CoordinatorInfoSource,
    cellMapper: UpcomingSolneTecMapper
) : ViewModel() {
    /**
     * The chip filter starts at ALL, cellsWithMonths reads it, and onChipClicked replaces it.
     */
    val selectedChip = MutableStateFlow(PayoutChipType.ALL)

    /**
     * Флаг первого отображения экрана.
     */
    var isFirstLoad = true

    /**
     * Stays false until a mapped list contains a dividend, and is then set from
     * prefsStore.isReady(); nothing here sets it back to false.
     */
    val infoBannerVisible = MutableStateFlow(false)

    /**
     * Chips are in enum declaration order, so onChipClicked finds a chip by its ordinal.
     */
    val chipTypes: Array<PayoutChipType> = PayoutChipType.values()

    /**
     * Номер соглашения, таб с таймлайном выплат по которому был открыт.
     */
    val coordinatorInfo: Flow<AgreementCoordinatorInfo> =
        coordinatorInfoSource.coordinatorInfoFlow()

    /**
     * Recomputed whenever either source emits, and collection starts on first subscription. The
     * list is empty when the state is not Agreed, when the repository result holds no value, or
     * when no agreement has a matching number.
     */
    val upcomingPayouts: StateFlow<List<UpcomingPayoutVO>> =
        combine(positionsRepository.observeState(), coordinatorInfo) { result, coordinatorInfo ->
            // При принятии ошибки как состояния пустого ничего не изменится, визуально получим пустой таймлайн.
            if (coordinatorInfo !is Agreed) return@combine emptyList()
            val portfolio = result.getOrNull() ?: return@combine emptyList()
            val agreement = portfolio.agreements.find { it.number == coordinatorInfo.agreementNumber }
                ?: return@combine emptyList()

            agreement.payouts.filter { payout ->
                // Первый тип выплат учитывается с сегодняшнего дня, второй - с завтрашнего
                val startDate = when (payout.type.ordinal) {
                    0 -> LocalDateTime.now().toLocalDate()
                    1 -> LocalDateTime.now().toLocalDate().plusDays(1)
                    else -> throw NoWhenBranchMatchedException()
                }
                val dateClip = startDate.plusDays(bpiConfigSource.upcomingPaymentsPeriod)

                // The window is half-open: the start date is included and the clip date is
                // excluded.
                payout.payDate.toLocalDate() >= startDate && payout.payDate.toLocalDate().isBefore(
                    dateClip
                )
            }.sortedWith(t_2.a).map {
                upcomingPayoutMapper.map(it)
            }.also {
                // The launch runs on every recomputation that contains a dividend, not only the
                // first.
                if (it.firstOrNull { payout -> payout.type == UpcomingPayoutVO.Type.DIVIDEND } != null) {
                    // Если есть выплаты по дивидендам - обновляем видимость информационного баннера
                    viewModelScope.launch { infoBannerVisible.emit(prefsStore.isReady()) }
                }
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Prefs are read again on each emission, so a changed visibility flag takes effect when either
     * upstream flow emits.
     */
    val portfolioFragmentUpcomingPayouts: StateFlow<List<UpcomingPayoutVO>> =
        combine(upcomingPayouts, coordinatorInfo) { payouts, coordinatorInfo ->
            if (coordinatorInfo !is Agreed) return@combine emptyList()

            if (isPaymentsVisible(coordinatorInfo.agreementNumber)) payouts.take(6) else emptyList()
        }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    val cellsWithMonths: StateFlow<Map<YearMonth, List<ProductCellVO>>> =
        combine(upcomingPayouts, selectedChip) { payouts, chip ->
            payouts.filter {
                // ALL passes every payout; any other chip keeps payouts whose type equals the
                // chip's type.
                when (chip) {
                    PayoutChipType.ALL -> true
                    else -> it.type == chip.type
                }
            }.groupBy {
                // groupBy keeps the upstream sorted order inside each month, and toSortedMap then
                // orders the months chronologically.
                it.month
            }.toSortedMap().mapValues { pairs ->
                pairs.value.map { cellMapper.convert(it) }
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, emptyMap())

    /**
     * Prefs are keyed by agreement number.
     */
    private suspend fun isPaymentsVisible(key: String): Boolean = prefsStore.read(key).isPaymentsVisible

    fun onChipClicked(chipTypeOrdinal: Int) {
        // An ordinal with no matching chip is ignored, with no selection change and no analytics
        // event.
        val chip = chipTypes.firstOrNull { it.ordinal == chipTypeOrdinal } ?: return

        // The selection is emitted in a coroutine, so the analytics call below can run before the
        // new chip is stored.
        viewModelScope.launch { selectedChip.emit(chip) }

        viewListener.onPayoutOpenedView(
            when (chip.ordinal) {
                0 -> UpcomingPayoutAnalyticsType.COUP_AND_DIV
                1 -> UpcomingPayoutAnalyticsType.COUPON
                2 -> UpcomingPayoutAnalyticsType.DIVIDEND
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }
}
