/*
 * Exposes the Apollo ObjectType descriptor named SelectionBlock; the class itself has no fields.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class SelectionBlock(
) {
  companion object {
    val type = ObjectType.Builder("SelectionBlock").build()
  }
}
