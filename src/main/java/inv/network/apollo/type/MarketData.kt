/*
 * Holds only the GraphQL object type descriptor named MarketData.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Рыночные данные
 */
class MarketData {
    companion object {
        val type: ObjectType = ObjectType.Builder("MarketData").build()
    }
}
