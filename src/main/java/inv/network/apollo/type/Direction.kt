/*
 * Maps raw direction strings to enum constants; safeValueOf returns UNKNOWN__ for any string that
 * matches no constant.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType

enum class Direction(val rawValue: String) {

  /**
   * Buy
   */
  BUY("BUY"),

  /**
   * Sell
   */
  SELL("SELL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only BUY and SELL, leaving out UNKNOWN__, as knownValues does.
     */
    val type: EnumType = EnumType("Direction",
      listOf(
        "BUY",
        "SELL"
      )
    )

    fun knownValues(): Array<Direction> = arrayOf(
      BUY,
      SELL
    )

    fun safeValueOf(rawValue: String): Direction {
      values().forEach {
        if (it.rawValue == rawValue) {
          return it
        }
      }
      return UNKNOWN__
    }
  }
}
