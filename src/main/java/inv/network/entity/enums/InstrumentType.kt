/*
 * Collapses the many dictionary type names into four broad instrument kinds plus UNKNOWN.
 * fromTypeName lowercases its input and compares it with DictionaryInstrumentTypeName values, so
 * callers can pass raw type text. toMainType then expands each kind into MainType lists.
 */
package inv.network.entity.enums

import java.util.Locale

enum class InstrumentType {
    /*
    *  bond including[BondType]
    * [DictionaryInstrumentTypeName.BOND]
    * [DictionaryInstrumentTypeName.CORP_BOND]
    * [DictionaryInstrumentTypeName.NOTE]
    * [DictionaryInstrumentTypeName.GOV_BOND]
    * [DictionaryInstrumentTypeName.REG_BOND]
    * [DictionaryInstrumentTypeName.EUR_BOND]
    * [DictionaryInstrumentTypeName.IOS_BOND]
    * */
    BOND,
    /*
    *  currency
    * [DictionaryInstrumentTypeName.CURRENCY]
    * */
    CURRENCY,
    /*
    *  etf
    * [DictionaryInstrumentTypeName.ETF]
    * [DictionaryInstrumentTypeName.PPIF]
    * */
    ETF,
    /*
    *  stock
    * [DictionaryInstrumentTypeName.STOCK_WITHOUT_SUBTYPE]
    * [DictionaryInstrumentTypeName.DR]
    * [DictionaryInstrumentTypeName.COMMON_STOCK]
    * [DictionaryInstrumentTypeName.PREF_STOCK]
    * */
    STOCK,
    /**
     * Returned for any type name without a branch, including pif, unknown and an empty string.
     */
    UNKNOWN;

    companion object {
        /**
         * Lowercases with Locale.ENGLISH so the letters are not altered by the device's locale
         * before matching; for example, Corp_Bond becomes corp_bond and yields BOND.
         */
        fun fromTypeName(typeName: String): InstrumentType =
            when (typeName.lowercase(Locale.ENGLISH)) {
                DictionaryInstrumentTypeName.CURRENCY.value -> CURRENCY
                // dr, pref_stock, stock and common_stock all map to STOCK.
                DictionaryInstrumentTypeName.DR.value,
                DictionaryInstrumentTypeName.PREF_STOCK.value,
                DictionaryInstrumentTypeName.STOCK_WITHOUT_SUBTYPE.value,
                DictionaryInstrumentTypeName.COMMON_STOCK.value -> STOCK
                // ppif is grouped with etf, while pif has no branch and falls to UNKNOWN.
                DictionaryInstrumentTypeName.ETF.value,
                DictionaryInstrumentTypeName.PPIF.value -> ETF
                // note counts as a bond alongside bond and every bond subtype value.
                DictionaryInstrumentTypeName.BOND.value,
                DictionaryInstrumentTypeName.CORP_BOND.value,
                DictionaryInstrumentTypeName.GOV_BOND.value,
                DictionaryInstrumentTypeName.REG_BOND.value,
                DictionaryInstrumentTypeName.EUR_BOND.value,
                DictionaryInstrumentTypeName.IOS_BOND.value,
                DictionaryInstrumentTypeName.NOTE.value -> BOND
                else -> UNKNOWN
            }
    }
}
