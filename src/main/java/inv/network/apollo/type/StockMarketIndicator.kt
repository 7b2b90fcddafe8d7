/*
 * Builds the Apollo ObjectType for the StockMarketIndicator schema object and keeps it in the
 * companion.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class StockMarketIndicator {
    companion object {
        val type = ObjectType.Builder("StockMarketIndicator").build()
    }
}
