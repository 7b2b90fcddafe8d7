package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class MelteNorByIdRs {
  companion object {
    /**
     * One ObjectType shared via the companion; all three list arguments empty.
     */
    val type: ObjectType = ObjectType.Builder("MelteNorByIdRs").build()
  }
}
