/*
 * Holds only an Apollo ObjectType descriptor named "InstrumentContent", with no fields.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class InstrumentContent {
  companion object {
    val type: ObjectType = ObjectType.Builder("InstrumentContent").build()
  }
}
