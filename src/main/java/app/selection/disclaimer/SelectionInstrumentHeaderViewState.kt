/*
 * Immutable display state for an instrument header: title, logo, badge, currency and a content
 * type that may be null.
 */
package app.selection.disclaimer

import inv.design.components.icons.BadgeType
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import inv.network.entity.currency.CurrencyType

data class SelectionInstrumentHeaderViewState(
    val title: String,
    val solleVelContentType: SolleVelContentType?,
    val currencyType: CurrencyType,
    val logoUrl: String,
    val badgeType: BadgeType
)
