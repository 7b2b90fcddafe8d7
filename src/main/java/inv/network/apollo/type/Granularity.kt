/*
 * Maps raw strings to Granularity constants; unmatched strings fall back to UNKNOWN__.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType

enum class Granularity(val rawValue: String) {
    MONTH("MONTH"),
    WEEK("WEEK"),
    DAY("DAY"),
    HOUR("HOUR"),
    TEN_MINS("TEN_MINS"),
    MIN("MIN"),
    UNKNOWN__("UNKNOWN__");

    companion object {
      /**
       * Lists the six real values without UNKNOWN__.
       */
      val type: EnumType = EnumType("Granularity", listOf("MONTH", "WEEK", "DAY", "HOUR",
          "TEN_MINS", "MIN"))

      /**
       * Array of all known values of this enum.
       */
      fun knownValues(): Array<Granularity> = arrayOf(MONTH, WEEK, DAY,
          HOUR, TEN_MINS, MIN)

      /**
       * Case-sensitive linear search over every constant, so "DAY" gives DAY, while "day" or
       * "YEAR" give UNKNOWN__.
       */
      fun safeValueOf(rawValue: String): Granularity = values().find {
          it.rawValue == rawValue } ?: UNKNOWN__
    }
}
