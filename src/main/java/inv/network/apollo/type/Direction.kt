package inv.network.apollo.type

import apollo.json.adapter.j_2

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
    val type: j_2 = j_2(
      listOf(
        "BUY",
        "SELL"
      )
    )

    fun knownValues(): Array<Direction> = arrayOf(
      BUY,
      SELL
    )

    /**
     * Never throws, unlike valueOf: unmatched strings give UNKNOWN__, which knownValues and type
     * both leave out.
     */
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
