/*
 * Holds only the GraphQL object type descriptor named MarketDataParam, without fields.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Параметр рыночных данных
 */
class MarketDataParam {
    companion object {
        val type: ObjectType = ObjectType.Builder("MarketDataParam").build()
    }
}
