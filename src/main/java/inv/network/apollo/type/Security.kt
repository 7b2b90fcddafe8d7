/*
 * Builds the Apollo ObjectType descriptor named Security, exposed through the companion object.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Security() {
  companion object {
    val type = ObjectType.Builder("Security").build()
  }
}
