/*
 * Holds only the Apollo ObjectType descriptor named CancellationOrderRs.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class CancellationOrderRs {
  companion object {
    val type: ObjectType = ObjectType.Builder("CancellationOrderRs").build()
  }
}
