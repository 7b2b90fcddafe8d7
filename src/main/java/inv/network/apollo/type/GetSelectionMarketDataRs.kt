/*
 * Exposes only a companion-held Apollo ObjectType descriptor named GetSelectionMarketDataRs, built
 * once; instances carry no data.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Результат GetSelectionMarketData
 */
class GetSelectionMarketDataRs {
    companion object {
        val type = ObjectType.Builder("GetSelectionMarketDataRs").build()
    }
}
