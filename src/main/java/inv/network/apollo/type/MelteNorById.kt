package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class MelteNorById {
  companion object {
    /**
     * Single ObjectType held by the companion, constructed with three empty lists.
     */
    val type: ObjectType = ObjectType.Builder("MelteNorById").build()
  }
}
