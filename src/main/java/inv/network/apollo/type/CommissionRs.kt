package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class CommissionRs {
  companion object {
    /**
     * One ObjectType shared by every CommissionRs user, built from three empty lists.
     */
    val type: ObjectType = ObjectType.Builder("CommissionRs").build()
  }
}
