/*
 * Holds whether an instrument can be bought, sold, have an account opened for it or has
 * promotions, plus a flag telling whether any of these is offered.
 */
package inv.feature.instrument.main.domain.model

import inv.feature.instrument.main.presentation.model.BuyAvailableState
import inv.feature.instrument.overview.presentation.model.InstrumentRequirement
import app.promotions.model.PromotionForSaleModel

data class InstrumentActionState(
    val buyAvailableState: BuyAvailableState,
    val sellAvailableState: SellAvailableState,
    val openAccountAvailable: Boolean,
    val instrumentRequirement: InstrumentRequirement,
    val promotions: List<PromotionForSaleModel>,
) {
    /**
     * True if any one holds; for example, buy UNAVAILABLE and sell unavailable with one promotion
     * still gives true.
     */
    val isAvailable: Boolean
        get() = buyAvailableState != BuyAvailableState.UNAVAILABLE ||
            SellAvailableState.isAvailable(sellAvailableState) ||
            openAccountAvailable ||
            promotions.isNotEmpty()
}
