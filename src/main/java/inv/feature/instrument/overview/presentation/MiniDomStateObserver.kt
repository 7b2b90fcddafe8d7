/*
 * Binds the view model's trade state stream to the mini market-depth block of the overview
 * fragment. Each successful emission shows or hides the block and its title, writes the buy and
 * sell prices and moves two guidelines to size the depth bars. It also reattaches a click handler
 * that opens the DOM section and logs a tap, while a held Failure hides the block.
 */
package inv.feature.instrument.overview.presentation

import android.view.View
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import app.result2.LoadResult
import app.instrument.ui.MiniDomItemVO
import instrument.listener.SectionListenerHolder

internal suspend fun observeMiniDomItemState(fragment: InstrumentDetailOverviewFragment) {
    fragment.viewModel.tradeState.collect {
        if (it.isSuccess) {
            val domItemVOData = it.value as MiniDomItemVO

            fragment.binding.miniDom.apply {
                root.setVisibility(if (domItemVOData.isItemVisible) View.VISIBLE else View.GONE)
                MarketDepthItemTitle.setVisibility(if (domItemVOData.isDividerVisible) View.VISIBLE else View.GONE)
                MarketDepthBuyPrice.setText(domItemVOData.buyPrice)
                MarketDepthSellPrice.setText(domItemVOData.sellPrice)
                // Both guidelines are fractions of the width measured from the middle: sellPercent
                // 40 gives (1 - 0.4) / 2 = 0.3, buyPercent 40 gives (1 + 0.4) / 2 = 0.7, and 0
                // puts both at 0.5.
                MarketDepthLineSellGuide.setGuidelinePercent((1f - (domItemVOData.sellPercent / 100f)) / 2f)
                MarketDepthLineBuyGuide.setGuidelinePercent((1f + (domItemVOData.buyPercent / 100f)) / 2f)

                root.setOnClickListener {
                    SectionListenerHolder.sectionListener.get()?.onSectionSelected(InstrumentScreenSection.DOM)
                    fragment.forecastAnalytics.logTap(fragment.analyticsParams)
                }
            }
        }

        if (it.value is LoadResult.Failure) {
            fragment.binding.miniDom.root.setVisibility(View.GONE)
        }
    }
}
