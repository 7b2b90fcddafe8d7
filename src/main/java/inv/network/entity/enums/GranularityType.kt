/*
 * Pairs time granularities, from year down to one minute, with their text codes.
 */
package inv.network.entity.enums

enum class GranularityType(val value: String) {
    YEAR("year"),
    MONTH("month"),
    WEEK("week"),
    DAY("day"),
    HOUR("hour"),
    TEN_MINUTES("10mins"),
    ONE_MINUTE("1min")
}
