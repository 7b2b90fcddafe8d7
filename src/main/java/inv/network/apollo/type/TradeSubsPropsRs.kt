package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Exposes the TradeSubsPropsRs schema object as an Apollo ObjectType held in the companion.
 */
class TradeSubsPropsRs {
    companion object {
        val type = ObjectType.Builder("TradeSubsPropsRs").build()
    }
}
