package app.selection.parameter

import inv.feature.infoservice.sollevel.impl.domain.model.BondDateType
import inv.feature.infoservice.sollevel.impl.domain.model.SelectionParameterType

/** The bond date a parameter row shows, or null when the row is not a known date. */
fun SelectionParameterType.findDateType(): BondDateType? = when (this) {
    SelectionParameterType.OFFER_DATE -> BondDateType.OFFER
    SelectionParameterType.MATURITY_DATE -> BondDateType.MATDATE
    else -> null
}
