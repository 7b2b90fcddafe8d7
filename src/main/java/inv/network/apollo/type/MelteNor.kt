package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class MelteNor {
  companion object {
    /**
     * Companion val, so one ObjectType per process; each list argument empty.
     */
    val type: ObjectType = ObjectType.Builder("MelteNor").build()
  }
}
