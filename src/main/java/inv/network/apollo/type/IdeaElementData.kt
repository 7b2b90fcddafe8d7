/*
 * Holds one shared ObjectType descriptor, built once, under the name IdeaElementData.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class IdeaElementData {
  companion object {
    val type: ObjectType = ObjectType.Builder("IdeaElementData").build()
  }
}
