/*
 * Holds only an Apollo ObjectType descriptor named "Instrument", with no fields.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Instrument {
  companion object {
    val type: ObjectType = ObjectType.Builder("Instrument").build()
  }
}
