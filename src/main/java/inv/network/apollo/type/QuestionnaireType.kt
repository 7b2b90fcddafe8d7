package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType

enum class QuestionnaireType(
  /**
   * A string representation of the enum value, as it is transferred over the wire.
   */
  val rawValue: String
) {
  /**
   * KNOWLEDGE questionnaire тип - knowledge
   */
  KNOWLEDGE("KNOWLEDGE"),

  /**
   * SELF questionnaire type - self
   */
  SELF("SELF"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),

  /**
   * Kotlin requires this semicolon to end the entries because the companion object follows them.
   */
  ;

  /**
   * safeValueOf matches rawValue exactly and case-sensitively, so "self" or any value added on the
   * server yields UNKNOWN__.
   */
  companion object {
    /**
     * UNKNOWN__ is left out of this list, just as knownValues drops it.
     */
    val type = EnumType("QuestionnaireType",
      listOf(
        "KNOWLEDGE",
        "SELF", 
      )
    )

    /**
     * Safely converts strings from the response to the proper enum type.
     * If, for some reason, the returned String value isn't represented by the enum values provided by the server (e.g. if the schema has been updated and the app hasn't been),
     * the enum will default to [QuestionnaireType.UNKNOWN__].
     *
     * @param rawValue: the raw value coming from the server
     * @return the parsed enum type, or [QuestionnaireType.UNKNOWN__] if the parsing failed
     */
    fun safeValueOf(rawValue: String) = QuestionnaireType.values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns an array of all the defined enum values. 
     * Use this if you have no intention to use the values of the [QuestionnaireType.UNKNOWN__] entry; if you need it, use [values] and filter as you see fit.
     *
     * @return an array of known values that consumers can use as they see fit.
     */
    fun knownValues(): Array<QuestionnaireType> = QuestionnaireType.values().filter { it != UNKNOWN__}.toTypedArray()
  }
}
