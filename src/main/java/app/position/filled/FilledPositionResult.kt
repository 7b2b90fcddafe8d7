/*
 * Bundles the filled positions with a MoneyExchanger, exposed as Java fields.
 */
package app.position.filled

import app.portfolio5.MoneyExchanger

data class FilledPositionResult(
    @JvmField
    val filledPositions: List<FilledPosition>,
    @JvmField
    val exchanger: MoneyExchanger,
)
