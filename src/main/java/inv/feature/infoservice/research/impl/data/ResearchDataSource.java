/*
 * Declares the asynchronous fetches for research data: a company profile for signed-in or guest
 * requests, and publication analytics and trends built from one request type. Each method follows
 * Kotlin's suspend calling convention, taking a Continuation and returning Object.
 */
package inv.feature.infoservice.research.impl.data;

import com.apollographql.apollo3.api.ApolloResponse;

import inv.network.apollo.type.CompanyProfileRq;
import inv.network.apollo.type.GuestCompanyProfileRq;
import inv.network.apollo.type.PublicationAnalyticsRq;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ResearchDataSource {
    /**
     * Only this fetch resolves to the whole ApolloResponse; the other three resolve to a part
     * already taken out of a response.
     */
    Object fetchCompanyProfile(CompanyProfileRq companyProfileRq, Continuation<? super ApolloResponse<CompanyProfileQuery.Data>> continuation);

    Object fetchGuestCompanyProfile(GuestCompanyProfileRq guestCompanyProfileRq, Continuation<? super GuestCompanyProfileQuery.CompanyProfile> continuation);

    Object fetchPublicationAnalytics(PublicationAnalyticsRq publicationAnalyticsRq, Continuation<? super List<PublicationAnalyticsOldQuery.ResearchEnvelope>> continuation);

    /**
     * Takes the same request type as fetchPublicationAnalytics but resolves to a list of
     * publications instead of research envelopes.
     */
    Object fetchPublicationTrends(PublicationAnalyticsRq publicationAnalyticsRq, Continuation<? super List<PublicationsQuery.Publication>> continuation);
}
