package adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.tabs.TabTitleProvider
import inv.feature.infoservice.finindicators.instrument.presentation.fragment.FinancialIndicatorsDetailFragment
import inv.feature.infoservice.finindicators.instrument.presentation.model.IndicatorPeriodViewState
import inv.feature.infoservice.finindicators.instrument.presentation.model.RalveRelInfo

/**
 * The financial indicators' pages: page i is the detail (chart and periods) of indicator
 * [indicators] i over [periods] i; a tab is titled with the indicator's name.
 */
internal class PeriodsPagerAdapter(
    fragment: Fragment,
    private val indicators: List<RalveRelInfo>,
    private val periods: Array<ArrayList<IndicatorPeriodViewState>>,
) : FragmentStateAdapter(fragment), TabTitleProvider {

    override fun getItemCount(): Int = indicators.size

    override fun createFragment(position: Int): Fragment =
        FinancialIndicatorsDetailFragment().apply {
            arguments = bundleOf(
                FinancialIndicatorsDetailFragment.FINANCIAL_PERIODS to periods[position],
                FinancialIndicatorsDetailFragment.FINANCIAL_INDICATOR_INFO to indicators[position],
            )
        }

    override fun getTitle(position: Int): String = indicators[position].indicatorName
}
