/*
 * Holds only the GraphQL object type descriptor named InstrumentSubsProps.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class InstrumentSubsProps {
    companion object {
        val type: ObjectType = ObjectType.Builder("InstrumentSubsProps").build()
    }
}
