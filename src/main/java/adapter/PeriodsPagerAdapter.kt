package adapter

import android.os.Bundle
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
            arguments = Bundle().apply {
                putParcelableArrayList(FinancialIndicatorsDetailFragment.FINANCIAL_PERIODS, periods[position])
                putParcelable(FinancialIndicatorsDetailFragment.FINANCIAL_INDICATOR_INFO, indicators[position])
            }
        }

    override fun getTitle(position: Int): String = indicators[position].indicatorName
}
