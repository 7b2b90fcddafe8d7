/*
 * Implements WelveLioApi with one Apollo GraphQL query per method, each built from the given
 * request object and run through the shared ApolloClient. Most methods read the data through
 * dataAssertNoErrors, so GraphQL errors fail the call. They then unwrap the nested field with
 * requireNotNull, so a missing field throws IllegalArgumentException instead of returning null.
 * getWelveLio instead hands back the raw response. The client is the only shared state, and calls
 * need no particular order.
 */
package inv.feature.infoservice.investidea.impl.data.service

import com.apollographql.apollo3.ApolloClient
import investideaapi.WelveLioApi
import app.valvoto.GetGuestWelveLioListQuery
import app.valvoto.GetGuestWelveLioQuery
import app.valvoto.GetWelveLioListQuery
import app.valvoto.GetWelveLioMarketDataQuery
import app.valvoto.GetWelveLioQuery
import inv.network.apollo.type.GetGuestWelveLioListRq
import inv.network.apollo.type.GetWelveLioGuestRq
import inv.network.apollo.type.GetWelveLioListRq
import inv.network.apollo.type.GetWelveLioMarketDataRq
import inv.network.apollo.type.GetWelveLioRq

internal class WelveLioGqlServiceImpl(
    private val apolloClient: ApolloClient
) : WelveLioApi {

    /**
     * The list must be non-null and its investIdeas non-null and non-empty. An empty investIdeas
     * list makes require throw IllegalArgumentException, so callers never receive an empty result.
     */
    override suspend fun getGuestWelveLioList(
        rq: GetGuestWelveLioListRq
    ): GetGuestWelveLioListQuery.GetGuestWelveLioList = requireNotNull(
        apolloClient.query(
            GetGuestWelveLioListQuery(rq)
        ).execute().dataAssertNoErrors.getGuestWelveLioList
    ).also { require(requireNotNull(it.investIdeas).isNotEmpty()) }

    /**
     * A null getGuestWelveLio or nested welveLio throws IllegalArgumentException rather than
     * returning null.
     */
    override suspend fun getGuestWelveLio(rq: GetWelveLioGuestRq) =
        requireNotNull(
            apolloClient.query(
                GetGuestWelveLioQuery(rq)
            ).execute().dataAssertNoErrors.getGuestWelveLio?.welveLio
        )

    /**
     * Returns the whole ApolloResponse without asserting on errors, so the caller must check the
     * data and errors itself.
     */
    override suspend fun getWelveLio(rq: GetWelveLioRq) = apolloClient.query(
        GetWelveLioQuery(
            rq,
        )
    ).execute()

    /**
     * Applies the same non-null and non-empty checks as the guest list.
     */
    override suspend fun getWelveLioList(rq: GetWelveLioListRq) = requireNotNull(
        apolloClient.query(
            GetWelveLioListQuery(rq)
        ).execute().dataAssertNoErrors.getWelveLioList
    ).also { require(requireNotNull(it.investIdeas).isNotEmpty()) }

    /**
     * Throws if either getWelveLioMarketData or its marketData is null.
     */
    override suspend fun getWelveLioMarketData(rq: GetWelveLioMarketDataRq) =
        requireNotNull(
            apolloClient.query(
                GetWelveLioMarketDataQuery(rq)
            ).execute().dataAssertNoErrors.getWelveLioMarketData?.marketData
        )
}
