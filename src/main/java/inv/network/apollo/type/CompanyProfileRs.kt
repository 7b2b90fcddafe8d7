package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class CompanyProfileRs {
  companion object {
    /**
     * One ObjectType instance shared through the companion, built with three empty lists.
     */
    val type: ObjectType = ObjectType.Builder("CompanyProfileRs").build()
  }
}
