package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType
import inv.feature.feed.composite.impl.presentation.renderer.colorOf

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

    /**
     * The theme colour attribute of a change of the given raw type, as the feed's Java renderers
     * call it (ChangeType.Companion.getColorAttr(ChangeType.Companion, type)).
     */
    fun Companion.getColorAttr(type: String?): Int = colorOf(type)
  }
}
