/*
 * Carries the display-ready state of one instrument item: identifiers, formatted prices and
 * changes, bond details, trading flags, badge and opening availability. It is marked as a list
 * item through ItemMarker, and the internal constructor limits creation to this module while the
 * fields stay publicly readable.
 */
package instrument.view

import inv.design.components.icons.BadgeType
import inv.network.entity.enums.InstrumentType
import java.math.BigDecimal
import share.instrument.models.presentation.AvailabilityForOpeningType

/**
 * Prices shown to the user are preformatted strings, while relativePercent, yieldPercent and
 * lastPrice keep BigDecimal values; mainValue and relativePercent may be null.
 */
data class InstrumentViewState internal constructor(
    val id: String,
    val isin: String,
    val name: String,
    val originalName: String,
    val description: String,
    val mainValue: String?,  // цена
    val secondaryValue: String,
    val relativePercent: BigDecimal?,  // относительное изменение цены в процентах
    val yieldPercent: BigDecimal? = null,
    val bondDescription: BondDescription = BondDescription(),
    val isDiffPositive: Boolean,
    val isNotDiff: Boolean,
    val url: String,
    val offer: String,  // цена продажи
    val bid: String,  // цена покупки
    val ticker: String,
    val classCode: String,
    val exchange: String,
    val issuerId: String,
    val isNotActiveForTrade: Boolean,
    val isValidMainPrice: Boolean,
    val isOutdated: Boolean = false,
    val isChangeShowing: Boolean = false,
    val diffAmountValue: String = "",
    val instrumentType: InstrumentType,
    val isQualified: Boolean,
    val instrumentBadge : BadgeType,
    val availabilityForOpening: AvailabilityForOpeningType,
    val lastPrice: BigDecimal,
    val currency: String
) : ItemMarker
