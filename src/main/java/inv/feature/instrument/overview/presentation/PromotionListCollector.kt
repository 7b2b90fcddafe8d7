/*
 * Collects the promotions-in-asset result into the overview fragment's promotion block. On success
 * it shows the block, reports each promotion as shown and fills a new CellAdapter with one cell
 * per promotion. Both the header action button and cell clicks are wired to a shared handler that
 * logs a click and navigates to the sale conditions screen, while a held Failure hides the block.
 */
package inv.feature.instrument.overview.presentation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import inv.feature.promotions.api.presentation.cell.PromotionInAssetCell
import inv.feature.promotions.api.presentation.navigation.SaleConditionsScreen
import inv.requkler.CellAdapter
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult
import portfolio.promotion.PromotionInAssetVO
import promotions.PromotionInAssetClickListener
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import unnamed.findConveyRouter
import unnamed.navigateForward

class PromotionListCollector(
    private val fragment: InstrumentDetailOverviewFragment,
) : FlowCollector<LoadResult<List<PromotionInAssetVO>>> {
    override suspend fun emit(value: LoadResult<List<PromotionInAssetVO>>) {
        if (value.isSuccess) {
            val data = value.value as List<PromotionInAssetVO>
            fragment.binding.promotionInAssetView.apply {
                setVisibility(View.VISIBLE)
                // Shown events go out for every promotion on every successful emission, so a
                // repeated emission reports them again.
                data.forEach {
                    fragment.analyticsTracker.trackPromotionShown(it.type, it.hasWithdrawal)
                }
                val isSaleConditionEnabled: Boolean =
                    fragment.viewModel.saleConditionsToggle.isEnabled()
                // The toggle is read again at click time to pick the new or old sale-conditions
                // analytics event, while the captured isSaleConditionEnabled fixes the button
                // visibility and the cell listener mode at bind time.
                val onSaleConditionsClick: (PromotionInAssetVO) -> Unit = { promotion ->
                    val isEnabled = fragment.viewModel.saleConditionsToggle.isEnabled()
                    if (isEnabled) {
                        fragment.analyticsTracker.trackNewSaleConditionsClick(promotion.type, promotion.ticker, promotion.isin)
                    } else {
                        fragment.analyticsTracker.trackSaleConditionsClick(promotion.type, promotion.ticker, promotion.isin)
                    }
                    findConveyRouter()
                        .navigateForward(
                            SaleConditionsScreen(
                                promotion.type,
                                "stockDetail"
                            )
                        )
                }

                val promotionTertiary = binding.tertiary as DesignHeaderBasicField
                // The header action button is visible only while the sale-conditions toggle is
                // off.
                if (isSaleConditionEnabled) {
                    promotionTertiary.setActionButtonVisibility(View.GONE)
                } else {
                    promotionTertiary.setActionButtonVisibility(View.VISIBLE)
                }

                promotionTertiary.setButtonActionOnClickListener {
                    // The header button opens the first promotion's conditions; with an empty list
                    // the click does nothing.
                    data.firstOrNull()?.let(onSaleConditionsClick)
                }

                val promotionRecyclerView = binding.secondary as RecyclerView
                // A fresh adapter replaces the previous one on each successful emission.
                val adapter = CellAdapter()
                adapter.updateSections(data.map { PromotionInAssetCell(it) }, true)
                adapter.clickListener = PromotionInAssetClickListener(onSaleConditionsClick, isSaleConditionEnabled)
                promotionRecyclerView.setAdapter(adapter)
            }
        }

        if (value.value is LoadResult.Failure) {
            fragment.binding.promotionInAssetView.setVisibility(View.GONE)
        }
    }
}
