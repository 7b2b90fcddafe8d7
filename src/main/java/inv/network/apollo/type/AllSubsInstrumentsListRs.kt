/*
 * Names the AllSubsInstrumentsListRs object type; the class itself holds no instance data.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class AllSubsInstrumentsListRs {
    companion object {
        val type: ObjectType = ObjectType.Builder("AllSubsInstrumentsListRs").build()
    }
}
