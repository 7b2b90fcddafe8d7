/*
 * Maps raw status strings to enum constants, keeping UNKNOWN__ out of both the known-values array
 * and the EnumType list.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType

enum class CcsStatus(val rawValue: String) {
  CCS_OK("CCS_OK"),
  CCS_ERROR("CCS_ERROR"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("CcsStatus", listOf("CCS_OK",
        "CCS_ERROR"))

    fun knownValues(): Array<CcsStatus> = arrayOf(
      CCS_OK,
        CCS_ERROR
    )

    /**
     * Scans every constant, so "CCS_ERROR" yields CCS_ERROR and any unmatched string yields
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): CcsStatus = values().firstOrNull {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
