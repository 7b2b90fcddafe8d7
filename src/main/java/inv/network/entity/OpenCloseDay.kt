/*
 * Holds eight Int timestamps, current-or-last and next, for daytime and evening opening and
 * closing; each defaults to 0.
 */
package inv.network.entity

data class OpenCloseDay(
    val currentOrLastOpenTimestamp: Int = 0,
    val currentOrLastCloseTimestamp: Int = 0,
    val currentOrLastEveningOpenTimestamp: Int = 0,
    val currentOrLastEveningCloseTimestamp: Int = 0,
    val nextOpenTimestamp: Int = 0,
    val nextCloseTimestamp: Int = 0,
    val nextOpenEveningTimestamp: Int = 0,
    val nextCloseEveningTimestamp: Int = 0
)
