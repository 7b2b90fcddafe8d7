package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Company {
  companion object {
    /**
     * Companion val, so a single ObjectType per process; all three lists empty.
     */
    val type: ObjectType = ObjectType.Builder("Company").build()
  }
}
