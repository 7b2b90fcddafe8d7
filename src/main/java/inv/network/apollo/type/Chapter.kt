/*
 * Holds only the Apollo ObjectType descriptor named Chapter.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Chapter {
  companion object {
    val type: ObjectType = ObjectType.Builder("Chapter").build()
  }
}
