package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class CompanyData {
  companion object {
    /**
     * Single shared ObjectType held in the companion; all three arguments are empty lists.
     */
    val type: ObjectType = ObjectType.Builder("CompanyData").build()
  }
}
