/*
 * Provides the BondMarketData ObjectType, built once and shared through the companion.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class BondMarketData {
    companion object {
        val type: ObjectType = ObjectType.Builder("BondMarketData").build()
    }
}
