package inv.feature.tradeoperations.impl.presentation.sections.orderaccounts

import app.cells.Cell
import app.melmero.analytics.OperationsAnalytics
import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderAccountSection
import inv.requkler.cell.CellContainer

/** The section's content (its JSON key), which the section holds as its data. */
internal val OrderAccountSection.content: OrderAccountSection.Data
    get() = data

/** Shows [cell] as the section's only cell (see [CellContainer.updateCell]). */
internal fun CellContainer.add(cell: Cell, detectMoves: Boolean) = updateCell(cell, detectMoves)

/** A tap on an account's top-up button, which leaves the order form: the deposit click event. */
internal fun OperationsAnalytics.closeOrderScreen() = clickDeposit()

/** A tap on an account's description link: the "why" click that its dialog's close and ok follow. */
internal fun OperationsAnalytics.onShowDescription() = clickWhy()
