package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Provides the TradeIdea GraphQL object type, built by name with the Apollo ObjectType builder.
 */
class TradeIdea {
    companion object {
        val type = ObjectType.Builder("TradeIdea").build()
    }
}
