/*
 * Maps settlement constants to text codes, where STP carries T+ instead of a digit.
 */
package inv.network.entity.enums

enum class DictionaryInstrumentSettlementType(val value: String) {
    ST0("T0"),
    ST1("T1"),
    ST2("T2"),
    STP("T+")
}
