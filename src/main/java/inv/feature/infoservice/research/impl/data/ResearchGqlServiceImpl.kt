/*
 * Runs the research GraphQL queries through one ApolloClient. Each method builds a query from its
 * request object, adds an ExecutionContextElement and an HTTP header, and then executes the call.
 * Three methods unwrap the payload and throw if it is missing, while fetchCompanyProfile returns
 * the raw ApolloResponse.
 */
package inv.feature.infoservice.research.impl.data

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import inv.network.apollo.type.CompanyProfileRq
import inv.network.apollo.type.GuestCompanyProfileRq
import inv.network.apollo.type.PublicationAnalyticsRq
import requestcontext.ExecutionContextElement
import kotlin.time.Duration.Companion.minutes

internal class ResearchGqlServiceImpl(
    private val apolloClient: ApolloClient,
) : ResearchDataSource {

    override suspend fun fetchPublicationAnalytics(rq: PublicationAnalyticsRq): List<PublicationAnalyticsOldQuery.ResearchEnvelope> {
        val query = PublicationAnalyticsOldQuery(rq)
        val apolloCall = apolloClient.query(query)
            .addExecutionContext(ExecutionContextElement())
            .addHttpHeader("X-APOLLO-EXPIRE-TIMEOUT", 5.minutes.inWholeMilliseconds.toString())

        val rsp = apolloCall.execute()
        // data!! throws NullPointerException when the reply carries no data, and requireNotNull
        // throws IllegalArgumentException when publicationAnalytics is null.
        val list = requireNotNull(rsp.data!!.publicationAnalytics).publications
        // Null entries are dropped, so [a, null, b] becomes [a, b].
        return list.filterNotNull()
    }

    /**
     * Same request, caching and unwrapping as fetchPublicationAnalytics, but using
     * PublicationsQuery and its Publication type.
     */
    override suspend fun fetchPublicationTrends(rq: PublicationAnalyticsRq): List<PublicationsQuery.Publication> {
        val query = PublicationsQuery(rq)
        val apolloCall = apolloClient.query(query)
            .addExecutionContext(ExecutionContextElement())
            .addHttpHeader("X-APOLLO-EXPIRE-TIMEOUT", 5.minutes.inWholeMilliseconds.toString())

        val rsp = apolloCall.execute()
        val list = requireNotNull(rsp.data!!.publicationAnalytics).publications
        return list.filterNotNull()
    }

    override suspend fun fetchCompanyProfile(rq: CompanyProfileRq): ApolloResponse<CompanyProfileQuery.Data> {
        val query = CompanyProfileQuery(rq)

        val apolloCall = apolloClient.query(query)
            .addExecutionContext(ExecutionContextElement())
            .addHttpHeader("X-APOLLO-CACHE-DO-NOT-STORE", "true")

        val rsp = apolloCall.execute()
        // Returned unchecked: data may be null and errors present, so callers must inspect the
        // response themselves.
        return rsp
    }

    override suspend fun fetchGuestCompanyProfile(rq: GuestCompanyProfileRq): GuestCompanyProfileQuery.CompanyProfile {
        val query = GuestCompanyProfileQuery(rq)
        val apolloCall = apolloClient.query(query)
            .addExecutionContext(ExecutionContextElement())
            .addHttpHeader("X-APOLLO-EXPIRE-TIMEOUT", 5.minutes.inWholeMilliseconds.toString())

        val rsp = apolloCall.execute()
        // Both data and guestCompanyProfile must be present, otherwise this throws as in
        // fetchPublicationAnalytics.
        val data = requireNotNull(rsp.data!!.guestCompanyProfile).companyProfile
        return data
    }

}
