/*
 * Holds one shared ObjectType descriptor, named after the class, built once.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class GetWelveLioGuestRs {
  companion object {
    val type: ObjectType = ObjectType.Builder("GetWelveLioGuestRs").build()
  }
}
