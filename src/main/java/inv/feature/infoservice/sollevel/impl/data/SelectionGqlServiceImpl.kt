package inv.feature.infoservice.sollevel.impl.data

import com.apollographql.apollo3.api.ApolloResponse
import gql.GqlCall
import gql.GqlClient
import inv.network.apollo.type.GetSelectionInstrumentRq
import inv.network.apollo.type.GetSelectionListRq
import inv.network.apollo.type.GetSelectionMarketDataRq
import inv.network.apollo.type.GetSelectionRq

class SelectionGqlServiceImpl(
    val apolloClient: GqlClient,
) : SolleVelRepository {

    override suspend fun getSelectionList(rq: GetSelectionListRq): GetSelectionListQuery.GetSelectionList {
        // Throws when the response carries GraphQL errors or no data, so callers get either a
        // value or an exception, never partial data.
        val response = GqlCall(apolloClient, GetSelectionListQuery(rq)).execute().dataAssertNoErrors

        return requireNotNull(response.getSelectionList)
    }

    /**
     * Returns the raw response, so the caller must check errors and null data itself.
     */
    override suspend fun getSelection(rq: GetSelectionRq): ApolloResponse<GetSelectionQuery.Data> {
        return GqlCall(apolloClient, GetSelectionQuery(rq)).execute()
    }

    override suspend fun getSelectionInstrument(rq: GetSelectionInstrumentRq): ApolloResponse<GetSelectionInstrumentQuery.Data> {
        return GqlCall(apolloClient, GetSelectionInstrumentQuery(rq)).execute()
    }

    override suspend fun getSelectionMarketData(rq: GetSelectionMarketDataRq): GetSelectionMarketDataQuery.GetSelectionMarketData {
        val response = GqlCall(apolloClient, GetSelectionMarketDataQuery(rq)).execute().dataAssertNoErrors

        // A null field fails with IllegalArgumentException.
        return requireNotNull(response.getSelectionMarketData)
    }
}
