/*
 * Fetches the commission calculation for an IPO request over GraphQL through the injected Apollo
 * client. It returns only the query's commissionAlt result and throws when the response has errors
 * or no data.
 */
package inv.feature.ipo.trade.impl.data

import com.apollographql.apollo3.ApolloClient
import inv.network.apollo.type.IpoCommissionAltRq
import inv.network.apollo.type.CommissionAltRq

class IpoTradeGqlService(private val apolloClient: ApolloClient) {

    suspend fun getCalculation(
        request: IpoCommissionAltRq,
    ): CommissionAltIpoQuery.CommissionAlt {
        return requireNotNull(
            apolloClient.query(
                CommissionAltIpoQuery(request)
            )
                .execute()
                .dataAssertNoErrors
                .commissionAlt
        )
    }
}
