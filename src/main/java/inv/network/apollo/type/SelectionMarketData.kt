/*
 * Holds the schema object type named SelectionMarketData as a companion-level Apollo ObjectType
 * constant.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class SelectionMarketData {
    companion object {
        val type = ObjectType.Builder("SelectionMarketData").build()
    }
}
