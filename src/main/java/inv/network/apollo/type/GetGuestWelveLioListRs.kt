package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class GetGuestWelveLioListRs {
  companion object {
    /**
     * Built once per class load; ObjectType receives three empty lists.
     */
    val type: ObjectType = ObjectType.Builder("GetGuestWelveLioListRs").build()
  }
}
