package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Declares no members; the companion's ObjectType is built once from three empty lists.
 */
class FormattedString {
  companion object {
    val type: ObjectType = ObjectType.Builder("FormattedString").build()
  }
}
