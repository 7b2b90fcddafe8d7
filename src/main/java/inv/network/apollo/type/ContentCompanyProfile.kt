package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class ContentCompanyProfile {
  companion object {
    /**
     * One ObjectType for all callers, built from three empty lists.
     */
    val type: ObjectType = ObjectType.Builder("ContentCompanyProfile").build()
  }
}
