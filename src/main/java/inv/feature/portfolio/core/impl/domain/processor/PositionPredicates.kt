/*
 * Predicates on a FilledPosition that check whether its average price, value, currency, close
 * price or instrument info is set. @JvmField makes each one a static field of PositionPredicates,
 * so Java callers can use them too.
 */
@file:JvmName("PositionPredicates")

package inv.feature.portfolio.core.impl.domain.processor

import app.position.filled.FilledPosition

@JvmField
internal val NO_AVG_POS_PRICE: (FilledPosition) -> Boolean = { it.position.avgPrice == null }
@JvmField
internal val AVG_POS_PRICE: (FilledPosition) -> Boolean = { it.position.avgPrice != null }

@JvmField
internal val NO_POSITION_VALUE: (FilledPosition) -> Boolean = { it.position.value == null }

@JvmField
internal val NO_CURRENCY: (FilledPosition) -> Boolean = { it.position.currency == null }
/**
 * A position with no prices object counts as lacking a close price, so CLOSE_PRICE is false for
 * it.
 */
@JvmField
internal val NO_CLOSE_PRICE: (FilledPosition) -> Boolean = { it.prices?.closePrice == null }
@JvmField
internal val CLOSE_PRICE: (FilledPosition) -> Boolean = { it.prices?.closePrice != null }
@JvmField
internal val NO_INSTRUMENT: (FilledPosition) -> Boolean = { it.instrumentInfo == null }
@JvmField
internal val INSTRUMENT_EXISTS: (FilledPosition) -> Boolean = { it.instrumentInfo != null }
