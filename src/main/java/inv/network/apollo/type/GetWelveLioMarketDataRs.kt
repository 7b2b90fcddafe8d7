/*
 * Exposes one ObjectType descriptor named after the class, created at class load.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class GetWelveLioMarketDataRs {
  companion object {
    val type: ObjectType = ObjectType.Builder("GetWelveLioMarketDataRs").build()
  }
}
