package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class GetWelveLioRs {
  companion object {
    /**
     * One shared ObjectType per class, built from three empty lists.
     */
    val type: ObjectType = ObjectType.Builder("GetWelveLioRs").build()
  }
}
