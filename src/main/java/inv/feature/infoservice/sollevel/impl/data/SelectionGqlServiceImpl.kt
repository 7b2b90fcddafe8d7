/*
 * Implements the selection repository by running Apollo GraphQL queries built from each request
 * object. Two methods unwrap the payload and throw on GraphQL errors or a null field. The other
 * two return the raw response, so callers must check its errors and data themselves.
 */
package inv.feature.infoservice.sollevel.impl.data

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import inv.network.apollo.type.GetSelectionInstrumentRq
import inv.network.apollo.type.GetSelectionListRq
import inv.network.apollo.type.GetSelectionMarketDataRq
import inv.network.apollo.type.GetSelectionRq
import inv.feature.infoservice.analyticselection.impl.data.SolleVelRepository

class SelectionGqlServiceImpl(
    val apolloClient: ApolloClient,
) : SolleVelRepository {

    override suspend fun getSelectionList(rq: GetSelectionListRq): GetSelectionListQuery.GetSelectionList {
        // dataAssertNoErrors throws when the response has GraphQL errors or no data, so a partial
        // result never reaches the caller.
        val response = apolloClient.query(GetSelectionListQuery(rq)).execute().dataAssertNoErrors

        // A null list field with no errors still fails here with IllegalArgumentException.
        return requireNotNull(response.getSelectionList)
    }

    override suspend fun getSelection(rq: GetSelectionRq): ApolloResponse<GetSelectionQuery.Data> {
        // Returned unchecked, so errors and null data are left to the caller.
        return apolloClient.query(GetSelectionQuery(rq)).execute()
    }

    override suspend fun getSelectionInstrument(rq: GetSelectionInstrumentRq): ApolloResponse<GetSelectionInstrumentQuery.Data> {
        return apolloClient.query(GetSelectionInstrumentQuery(rq)).execute()
    }

    override suspend fun getSelectionMarketData(rq: GetSelectionMarketDataRq): GetSelectionMarketDataQuery.GetSelectionMarketData {
        // Same unwrapping as getSelectionList: errors or a null market data field throw instead of
        // returning.
        val response = apolloClient.query(GetSelectionMarketDataQuery(rq)).execute().dataAssertNoErrors

        return requireNotNull(response.getSelectionMarketData)
    }
}
