package inv.feature.user.impl.domain.portfolio

import inv.network.apollo.type.InstrumentMainType
import inv.network.entity.enums.InstrumentType
import java.util.Locale

/**
 * The instrument type of a market main type such as "BOND" or "funds" (any case): bonds, funds,
 * currencies and stocks; null for a main type with no instrument type (indices, notes, mixed).
 */
internal fun InstrumentMainType.Companion.toInstrumentType(mainType: String): InstrumentType? =
    when (safeValueOf(mainType.uppercase(Locale.ROOT))) {
        InstrumentMainType.BOND, InstrumentMainType.EUR_BOND -> InstrumentType.BOND
        InstrumentMainType.FUNDS -> InstrumentType.ETF
        InstrumentMainType.CURRENCY -> InstrumentType.CURRENCY
        InstrumentMainType.STOCK_AND_DR, InstrumentMainType.FOREIGN_STOCK -> InstrumentType.STOCK
        else -> null
    }
