package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class ContentCheck {
  companion object {
    /**
     * Shared ObjectType kept in the companion object; every list argument is empty.
     */
    val type: ObjectType = ObjectType.Builder("ContentCheck").build()
  }
}
