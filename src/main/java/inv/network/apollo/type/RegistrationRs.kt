/*
 * Builds the Apollo ObjectType descriptor named RegistrationRs once per class load.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class RegistrationRs {
  companion object {

    val type = ObjectType.Builder("RegistrationRs").build()
  }
}
