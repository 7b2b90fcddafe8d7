/*
 * Enumerates bond groups whose toString yields the name of a matching DictionaryInstrumentTypeName
 * constant.
 */
package inv.network.entity.enums

enum class BondType {
    OFZ,
    REG,
    CORPORATE,
    EUR,
    IOS,
    ALL;

    /**
     * Returns the constant's enum name, such as GOV_BOND for OFZ, not its lowercase value field.
     */
    override fun toString() = when(this) {
        OFZ -> DictionaryInstrumentTypeName.GOV_BOND.toString()
        REG -> DictionaryInstrumentTypeName.REG_BOND.toString()
        CORPORATE -> DictionaryInstrumentTypeName.CORP_BOND.toString()
        EUR -> DictionaryInstrumentTypeName.EUR_BOND.toString()
        IOS -> DictionaryInstrumentTypeName.IOS_BOND.toString()
        // ALL matches no single type name, so it prints as an empty string.
        ALL -> ""
    }
}
