/*
 * Immutable state of the operation details screen, holding operation, instrument and status data.
 * The sum and cancellation commission are kept as display strings, alongside cancel flags and a
 * list of cells.
 */
package app.operation.details

import app.cells.Cell
import inv.network.entity.portfolio.OperationHistoryItem

internal data class OperationDetailsViewState(
    val operationId: String,
    val title: String,
    val instrumentTypeName: String,
    val instrumentCount: Long,
    val instrumentName: String,
    val instrumentTicker: String,
    val melteNorId: String,
    val isin: String,
    val logoUrl: String,
    val status: OperationHistoryItem.Status,
    val sum: String,
    val cancellationCommission: String,
    val isCancellationCommissionZero: Boolean,
    val isCancelEnabled: Boolean,
    val items: List<Cell>,
)
