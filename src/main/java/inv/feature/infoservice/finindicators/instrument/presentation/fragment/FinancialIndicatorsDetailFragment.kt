/*
 * Shows the details of one financial indicator, using two arguments read lazily from the
 * fragment's Bundle. The period list becomes a chart item, a unit item and one row per period, in
 * that order, and these are handed to a FinancialIndicatorsDetailAdapter. The indicator info goes
 * to the FactoryService from the fragment's scope each time the fragment resumes. If an argument
 * is absent, the list or the tracking call is skipped.
 */
package inv.feature.infoservice.finindicators.instrument.presentation.fragment

import android.os.Bundle
import android.view.View
import databinding.FinIndicatorsDetailBinding
import elrano.decoration.FullWidthDividerDecoration
import app.clicks2.ViewBindingDelegate
import feature.DependencyProvider
import indicators.DetailItem
import indicators.IndicatorChartViewState
import indicators.ValueTypeItem
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.infoservice.finindicators.api.domain.model.ValueType
import inv.feature.infoservice.finindicators.instrument.di.ElraNoInstrumentFeatureImpl
import inv.feature.infoservice.finindicators.instrument.presentation.adapter.FinancialIndicatorsDetailAdapter
import inv.feature.infoservice.finindicators.instrument.presentation.model.RalveRelInfo
import inv.feature.infoservice.finindicators.instrument.presentation.model.IndicatorPeriodViewState
import ru.melrano.investor.R
import services.FactoryService
import java.math.BigDecimal

internal class FinancialIndicatorsDetailFragment : BaseScopeFragment(
    R.layout.elrano_instrument_fmt_detail
), DependencyProvider {

    override val dependencies: List<ElraNoInstrumentFeatureImpl> =
        listOf(ElraNoInstrumentFeatureImpl.instance)

    private val binding by ViewBindingDelegate(FinIndicatorsDetailBinding::bind)

    /**
     * Resolved from the scope on first access. NONE means there is no locking, so it must only be
     * touched from the main thread, as the lifecycle callbacks are.
     */
    private val viewModel: FactoryService by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(FactoryService::class, null, null)
    }

    private val periods: ArrayList<IndicatorPeriodViewState>? by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelableArrayList<IndicatorPeriodViewState>(FINANCIAL_PERIODS)
    }

    private val indicatorInfo: RalveRelInfo? by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<RalveRelInfo>(FINANCIAL_INDICATOR_INFO)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so coming back to the screen tracks the
        // tab again.
        indicatorInfo?.run {
            viewModel.trackDynamicIndicatorTabShow(systemName, source, isin, ticker)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        periods?.let { actualPeriods ->
            val periodsData: Map<String, BigDecimal?> = actualPeriods.associate { it.period to it.chartValue }
            // The unit comes from the first period only. An empty list gives null, so
            // isPercentageItem is false.
            val unit = actualPeriods.firstOrNull()?.chartValueType
            val isPercentageItem = unit == ValueType.PERCENT
            val items = mutableListOf<DetailItem>()
            items.add(IndicatorChartViewState(periodsData, isPercentageItem))
            items.add(ValueTypeItem(unit))
            // period is a String, so rows are sorted in descending text order, for example "2023"
            // before "2022".
            items.addAll(actualPeriods.sortedByDescending { it.period })
            binding.recyclerView.adapter = FinancialIndicatorsDetailAdapter().apply { this.setItems(items) }
            // The divider is added only when none is present, so a second pass over the same
            // RecyclerView does not stack dividers.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(FullWidthDividerDecoration(requireContext()))
            }
        }
    }

    companion object {
        internal const val FINANCIAL_PERIODS = "FINANCIAL_PERIODS"
        internal const val FINANCIAL_INDICATOR_INFO = "FINANCIAL_INDICATOR_INFO"
    }
}
