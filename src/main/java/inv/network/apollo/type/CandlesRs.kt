/*
 * Holds only the Apollo ObjectType descriptor named CandlesRs.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class CandlesRs {
  companion object {
    val type: ObjectType = ObjectType.Builder("CandlesRs").build()
  }
}
