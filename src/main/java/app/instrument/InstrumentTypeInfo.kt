package app.instrument

import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import inv.network.apollo.type.InstrumentMainType
import inv.network.entity.enums.InstrumentType

/**
 * An instrument's type with its main type; the family follows from the type.
 */
data class InstrumentTypeInfo(
    val type: InstrumentType,
    val mainType: InstrumentMainType,
) {
    val family: InstrumentTypeFamily
        get() = when (type) {
            InstrumentType.BOND -> InstrumentTypeFamily.BONDS
            InstrumentType.CURRENCY -> InstrumentTypeFamily.CURRENCIES
            InstrumentType.ETF -> InstrumentTypeFamily.FUNDS
            InstrumentType.STOCK, InstrumentType.UNKNOWN -> InstrumentTypeFamily.STOCKS
        }
}
