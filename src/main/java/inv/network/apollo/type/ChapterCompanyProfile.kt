/*
 * Holds only the Apollo ObjectType descriptor named ChapterCompanyProfile.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class ChapterCompanyProfile {
  companion object {
    val type: ObjectType = ObjectType.Builder("ChapterCompanyProfile").build()
  }
}
