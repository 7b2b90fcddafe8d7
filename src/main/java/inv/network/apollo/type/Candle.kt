/*
 * Exposes only the Apollo ObjectType descriptor registered under the name Candle.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Candle {
  companion object {
    val type: ObjectType = ObjectType.Builder("Candle").build()
  }
}
