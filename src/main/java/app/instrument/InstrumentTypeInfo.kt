/*
 * Holds an instrument's type, main type and sub type. Its category and family are worked out from
 * type alone on each read, and mainType and subType play no part. Both whens list every
 * InstrumentType with no else branch, so a new type has to be added to both.
 */
package app.instrument

import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import inv.network.apollo.type.InstrumentMainType
import inv.network.entity.enums.InstrumentType
import instrumentcore.InstrumentCategory
import instrumentcore.InstrumentSubType

/**
 * An instrument's type with its main type; the family follows from the type.
 */
data class InstrumentTypeInfo @JvmOverloads constructor(
    val type: InstrumentType,
    val mainType: InstrumentMainType,
    /** The finer kind, where the source names one. */
    val subType: InstrumentSubType = InstrumentSubType.NOT_SPECIFIED,
) {
    val category: InstrumentCategory
        get() = when (type) {
            // Bonds have no category of their own: a BOND gives OTHER here, but BONDS as its
            // family.
            InstrumentType.BOND -> InstrumentCategory.OTHER
            InstrumentType.CURRENCY -> InstrumentCategory.CURRENCY
            InstrumentType.ETF -> InstrumentCategory.FUND
            InstrumentType.STOCK -> InstrumentCategory.STOCK
            InstrumentType.UNKNOWN -> InstrumentCategory.NOT_SPECIFIED
        }

    val family: InstrumentTypeFamily
        get() = when (type) {
            InstrumentType.BOND -> InstrumentTypeFamily.BONDS
            InstrumentType.CURRENCY -> InstrumentTypeFamily.CURRENCIES
            InstrumentType.ETF -> InstrumentTypeFamily.FUNDS
            // UNKNOWN falls in with stocks as a family, while its category is NOT_SPECIFIED.
            InstrumentType.STOCK, InstrumentType.UNKNOWN -> InstrumentTypeFamily.STOCKS
        }
}
