/*
 * Exposes a shared Apollo ObjectType named Country through its companion object.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Country {
  companion object {
    val type: ObjectType = ObjectType.Builder("Country").build()
  }
}
