package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Content {
  companion object {
    /**
     * Companion-held ObjectType, created once; all three constructor lists are empty.
     */
    val type: ObjectType = ObjectType.Builder("Content").build()
  }
}
