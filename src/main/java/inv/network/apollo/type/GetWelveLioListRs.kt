package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class GetWelveLioListRs {
  companion object {
    /**
     * Created once with the companion; all three ObjectType lists are empty.
     */
    val type: ObjectType = ObjectType.Builder("GetWelveLioListRs").build()
  }
}
