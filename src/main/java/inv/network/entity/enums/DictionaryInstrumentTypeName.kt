/*
 * Lists instrument type names with lowercase string values that getDictionaryInstrumentTypeByValue
 * and InstrumentType.fromTypeName match incoming text against.
 */
package inv.network.entity.enums

enum class DictionaryInstrumentTypeName(val value: String) {
    BOND("bond"),
    CORP_BOND("corp_bond"),
    GOV_BOND("gov_bond"),
    REG_BOND("reg_bond"),
    EUR_BOND("eur_bond"),
    IOS_BOND("ios_bond"),
    CURRENCY("currency"),
    DR("dr"),
    ETF("etf"),
    PIF("pif"),
    PPIF("ppif"),
    COMMON_STOCK("common_stock"),
    PREF_STOCK("pref_stock"),
    /**
     * The value is plain stock, not the constant's name.
     */
    STOCK_WITHOUT_SUBTYPE("stock"),
    NOTE("note"),
    UNKNOWN("unknown")
}
