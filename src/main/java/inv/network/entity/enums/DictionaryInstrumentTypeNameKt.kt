/*
 * Returns the first constant whose value matches case-insensitively, so Corp_Bond gives CORP_BOND;
 * with no match it falls back to UNKNOWN.
 */
package inv.network.entity.enums

fun getDictionaryInstrumentTypeByValue(value: String): DictionaryInstrumentTypeName =
    DictionaryInstrumentTypeName.values().firstOrNull { dictionaryInstrumentType ->
        dictionaryInstrumentType.value.equals(value, ignoreCase = true)
    } ?: DictionaryInstrumentTypeName.UNKNOWN
