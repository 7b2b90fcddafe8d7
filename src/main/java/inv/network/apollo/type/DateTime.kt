package inv.network.apollo.type

import com.apollographql.apollo3.api.ScalarType

/**
 * Declares no members; the companion holds one shared ScalarType, created once per class load.
 */
class DateTime {
  companion object {
    val type: ScalarType = ScalarType("DateTime")
  }
}
