package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType

/**
 * Тип изменения
 */
enum class ChangeType(val rawValue: String) {
  INCREASE("INCREASE"),
  DECREASE("DECREASE"),
  EQUAL("EQUAL"),
  /**
   * Fallback for unrecognized strings. It is not listed in type or knownValues.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ChangeType", listOf("INCREASE",
        "DECREASE",
        "EQUAL"))

    fun knownValues(): Array<ChangeType> = arrayOf(
      INCREASE,
        DECREASE,
        EQUAL
    )

    /**
     * The match is exact and case-sensitive. A mismatch returns UNKNOWN__ and never throws.
     */
    fun safeValueOf(rawValue: String): ChangeType = values().firstOrNull {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
