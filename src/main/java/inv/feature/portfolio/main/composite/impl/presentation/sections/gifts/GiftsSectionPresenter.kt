/*
 * Turns the promotions of one portfolio item into gift cells and keeps them in step with the data.
 * loadGifts combines the view model's promotions flow with the draft pricing flow for the item's
 * code through getPromotionsTransform, and rebuilds the cells on each emission. Several promotions
 * with gifts each get a collapsible CellGroup, while the rest go in flat. The result is wrapped in
 * one outer group headed by PortfolioPromotionHeaderCell. Expanded flags are stored in the view
 * model by promotion type or GIFTS_MAIN_GROUP_ID.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.gifts

import androidx.fragment.app.Fragment
import app.cells.Cell
import app.cells.CellGroup
import app.cells.HeaderedItemList
import app.events7.ClickEventHandler
import app.promotion.PromotionVO
import common.result2.Result2
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioItemCodes
import inv.feature.portfolio.main.composite.impl.presentation.cells.giftsSection.GiftCell
import inv.feature.portfolio.main.composite.impl.presentation.cells.giftsSection.GiftGroupHeaderCell
import inv.feature.promotions.api.presentation.cell.ItemMoveToProgressButtonCell
import inv.feature.promotions.api.presentation.cell.PortfolioPromotionBannerCell
import inv.feature.promotions.api.presentation.cell.PortfolioPromotionHeaderCell
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import ru.melrano.investor.R

internal class GiftsSectionPresenter(
    internal val viewModel: GiftSectionViewModel,
    internal val fragment: Fragment,
    private val adapter: HeaderedItemList,
) {
    init {
        adapter.refreshVisibility()
        adapter.setListCallback(ClickEventHandler(this, 3))
    }

    /**
     * Suspends for as long as the combined flow is collected, so callers launch it in a coroutine
     * scope, and cancelling that scope ends the load.
     */
    suspend fun loadGifts(item: PortfolioItem) {
        val pricingFlow =
            viewModel.pricingService.observeDraft(PortfolioItemCodes.getItemCode(item))

        viewModel.promotions
            .combine(pricingFlow, getPromotionsTransform(viewModel, item))
            .collect { state ->
                if (state.value is Result2.Idle) adapter.clear()

                // Builds the cell list paired with the header warning. With one promotion,
                // isMainPromotionGroup is false and its cells go in flat. For example, [A with
                // gifts, B with a banner only] gives a group for A plus B's banner flat, with B's
                // warning passed to the header.
                state.map { promotions ->
                    val isMainPromotionGroup = promotions.size > 1
                    // The header takes the warning of the last promotion that is listed without its own group
                    var mainPromotionWarning: String? = null
                    buildList<Cell> {
                        promotions.forEach { promotion ->
                            if (isMainPromotionGroup && !promotion.gifts.isNullOrEmpty()) {
                                val promotionGroup = CellGroup()
                                // getOrPut stores true the first time a promotion type is seen,
                                // and the header callback later changes the stored value through
                                // changeExpandedState.
                                promotionGroup.animated = (
                                    viewModel.expandedStates.getOrPut(promotion.type) { true }
                                )
                                promotionGroup.updateState()
                                promotionGroup.setHeader(
                                    GiftGroupHeaderCell(
                                        promotion,
                                        { expanded ->
                                            viewModel.changeExpandedState(promotion.type, expanded)
                                        },
                                    )
                                )
                                promotionGroup.replaceTailAnimated(
                                    promotion.buildCells(),
                                    true
                                )
                                add(promotionGroup)
                            } else {
                                mainPromotionWarning = promotion.warningText
                                addAll(promotion.buildCells())
                            }
                        }
                    } to mainPromotionWarning
                }.onSuccess { (promotionsCells, mainPromotionWarning) ->
                    if (promotionsCells.isNotEmpty()) {
                        // Built only when some cells exist, so promotions that yield no cells add
                        // nothing to the adapter.
                        val promotionGroup = CellGroup()
                        promotionGroup.animated = (
                            viewModel.expandedStates.getOrPut(GIFTS_MAIN_GROUP_ID) { true }
                        )
                        promotionGroup.setHeader(
                            PortfolioPromotionHeaderCell(
                                title = fragment.requireContext()
                                    .getString(R.string.gift_in_asset),
                                mainPromotionWarning,
                                { expanded ->
                                    viewModel.changeExpandedState(
                                        GIFTS_MAIN_GROUP_ID,
                                        expanded
                                    )
                                }
                            )
                        )
                        promotionGroup.replaceTailAnimated(promotionsCells, true)
                        adapter.insert(promotionGroup, true)
                    }
                }
            }
    }

    companion object {
        const val GIFTS_MAIN_GROUP_ID = "PORTFOLIO_GIFTS"

        /**
         * A banner wins over gifts. A promotion with both yields only the banner cell, gifts alone
         * yield one GiftCell per gift followed by the move-to-progress button, and neither yields
         * an empty list.
         */
        private fun PromotionVO.buildCells(): List<Cell> {
            return buildList<Cell> {
                val promotionBanner = banner
                val promotionGifts = gifts
                if (promotionBanner != null) {
                    add(PortfolioPromotionBannerCell(promotionBanner, type))
                } else if (!promotionGifts.isNullOrEmpty()) {
                    promotionGifts.map { gift -> GiftCell(gift) }.also { addAll(it) }
                    add(ItemMoveToProgressButtonCell(type))
                }
            }
        }
    }
}
