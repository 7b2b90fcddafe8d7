/*
 * Holds only the Apollo ObjectType descriptor named ChapterMetadata.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class ChapterMetadata {
  companion object {
    val type: ObjectType = ObjectType.Builder("ChapterMetadata").build()
  }
}
