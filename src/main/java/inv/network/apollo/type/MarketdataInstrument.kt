/*
 * Holds only the GraphQL object type descriptor named MarketdataInstrument, without fields.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Инструмент рыночных данных
 */
class MarketdataInstrument {
    companion object {
        val type: ObjectType = ObjectType.Builder("MarketdataInstrument").build()
    }
}
