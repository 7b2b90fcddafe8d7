/*
 * Holds one shared ObjectType descriptor, built once, under the name IdeaBlockMetadata.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class IdeaBlockMetadata {
  companion object {
    val type: ObjectType = ObjectType.Builder("IdeaBlockMetadata").build()
  }
}
