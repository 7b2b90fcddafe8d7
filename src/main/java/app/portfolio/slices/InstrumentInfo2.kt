/*
 * Describes one instrument's holdings in a slice: counts, optional costs and income change, plus
 * its source position.
 */
package app.portfolio.slices

/**
 * Cost and income fields may be null, but linkedPosition is always required.
 */
data class InstrumentInfo2(
    val id: instrument.InstrumentId,
    val openedCount: java.math.BigDecimal,
    val blockedCount: java.math.BigDecimal,
    val availableCount: java.math.BigDecimal,
    val plannedCost: app.money2.Money?,
    val balanceCost: app.money2.Money?,
    val singlePlannedCost: app.money2.Money?,
    val incomeDiff: app.money2.MoneyDiff?,
    val linkedPosition: inv.feature.portfolio.core.api.domain.model.position.Position,
)
