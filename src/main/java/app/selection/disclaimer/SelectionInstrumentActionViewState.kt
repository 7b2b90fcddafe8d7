/*
 * Describes an action on an instrument, carrying its id, ISIN and ticker together with the action
 * type and the related trade item.
 */
package app.selection.disclaimer

import inv.feature.infoservice.sollevel.impl.domain.model.SelectionInstrumentActionType
import ru.melrano.sberinvestor.market.presentation.TradeItem

data class SelectionInstrumentActionViewState(
    val instrumentId: String,
    val instrumentIsin: String,
    val instrumentTicker: String,
    val actionType: SelectionInstrumentActionType,
    val tradeItem: TradeItem

)
