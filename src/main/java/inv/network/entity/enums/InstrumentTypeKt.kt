/*
 * Expands each InstrumentType into the MainType groups it covers; BOND and STOCK each span two
 * groups, and UNKNOWN covers none.
 */
package inv.network.entity.enums

fun InstrumentType.toMainType(): List<MainType> =
    when (this) {
        InstrumentType.BOND -> listOf(MainType.BOND, MainType.EUR_BOND)
        InstrumentType.CURRENCY -> listOf(MainType.CURRENCY)
        InstrumentType.ETF -> listOf(MainType.FUNDS)
        InstrumentType.STOCK -> listOf(MainType.STOCK_AND_DR, MainType.STOCK_FOREIGN)
        InstrumentType.UNKNOWN -> listOf()
    }
