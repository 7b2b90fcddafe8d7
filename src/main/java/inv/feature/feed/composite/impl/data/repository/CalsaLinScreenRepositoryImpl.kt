/*
 * Fetches composite feed screens from a screen API for the network layer, with each call switched
 * to the IO dispatcher from the injected provider. Most methods build a request object from
 * optional pagination and filters, and all except the main feed and token calls also send the time
 * zone name captured once at construction. A null pagination sends both offset and the
 * sent-publications count as null.
 */
package inv.feature.feed.composite.impl.data.repository

import app.coroutines.DispatcherProvider
import app.network.headers.ScreenApi
import data.feed.composite.CompositeRepository
import inv.feature.feed.composite.api.composite.model.FavoritePublicationsPagination
import inv.feature.feed.composite.api.composite.model.FeedPagination
import inv.feature.feed.composite.api.composite.model.RequestFilter
import inv.feature.feed.composite.api.composite.model.screen.FavoritePublicationsRequest
import inv.feature.feed.composite.api.composite.model.screen.FeedScreenRequest
import inv.feature.feed.composite.api.composite.model.screen.FilteredFeedScreenRequest
import inv.feature.feed.composite.api.composite.model.screen.ProviderScreenRequest
import inv.feature.feed.composite.api.composite.model.screen.PublicationScreenRequest
import inv.feature.feed.composite.api.composite.model.screen.TimeRange
import inv.library.composite.model.CompositeResponse
import java.util.TimeZone
import kotlinx.coroutines.withContext

internal class CalsaLinScreenRepositoryImpl(
    private val api: ScreenApi,
    private val dispatchers: DispatcherProvider
) : CompositeRepository {
    /**
     * Read once when the repository is created, so a later change to the device's default zone is
     * not picked up. Passing false gives the short standard-time name even while daylight saving
     * is in effect.
     */
    private val timeZoneName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)

    override suspend fun getFeed(
        pagination: FeedPagination?,
        filter: RequestFilter,
        timeRange: TimeRange?,
    ): CompositeResponse = withContext(dispatchers.getIoDispatcher()) {
        // Arguments given without a name after named ones bind by position, so their order must
        // match the request constructor.
        api.fetchFilteredFeedScreen(
            FilteredFeedScreenRequest(
                offset = pagination?.offset,
                filter,
                pagination?.totalPublicationsSent,
                timeRange = timeRange,
                timeZoneName
            )
        )
    }

    override suspend fun getPublication(publicationId: String): CompositeResponse =
        withContext(dispatchers.getIoDispatcher()) {
            api.fetchPublicationScreen(PublicationScreenRequest(publicationId, timeZoneName))
        }

    override suspend fun getFeedByCategory(
        pagination: FeedPagination?, instrument: String
    ): CompositeResponse {
        // An empty instrument throws IllegalArgumentException here, in the caller's context,
        // before any dispatcher switch or network call.
        require(instrument.isNotEmpty())

        return withContext(dispatchers.getIoDispatcher()) {
            // The filter type is fixed to "company", and no time range is passed, so the request's
            // default for it applies.
            api.fetchFilteredFeedScreen(
                FilteredFeedScreenRequest(
                    offset = pagination?.offset,
                    requestFilter = RequestFilter(instrument, "company"),
                    totalPublicationsReceived = pagination?.totalPublicationsSent,
                    userTimeZone = timeZoneName
                )
            )
        }
    }

    override suspend fun getMainFeed(): CompositeResponse =
        withContext(dispatchers.getIoDispatcher()) {
            api.fetchIxreTra()
        }

    override suspend fun fetchToken(publicationId: String): String =
        withContext(dispatchers.getIoDispatcher()) {
            // Only the disclaimer field of the response is returned as the token.
            api.fetchDisclaimer(publicationId).disclaimer
        }

    override suspend fun getFeedSince(
        pagination: FeedPagination?, providerId: Long
    ): CompositeResponse = withContext(dispatchers.getIoDispatcher()) {
        // The sent-publications count is passed by position, between offset and the time zone
        // name.
        api.fetchProviderScreen(
            ProviderScreenRequest(
                providerId = providerId,
                offset = pagination?.offset,
                pagination?.totalPublicationsSent,
                timeZoneName
            )
        )
    }

    override suspend fun getFeedFiltered(
        pagination: FeedPagination?,
        filters: ArrayList<RequestFilter>?,
    ): CompositeResponse = withContext(dispatchers.getIoDispatcher()) {
        // The filter list is passed through as given, including null.
        api.fetchFeedScreen(
            FeedScreenRequest(
                offset = pagination?.offset,
                filters,
                pagination?.totalPublicationsSent,
                timeZoneName
            )
        )
    }

    override suspend fun getFavorites(pagination: FavoritePublicationsPagination?): CompositeResponse =
        withContext(dispatchers.getIoDispatcher()) {
            // Favorites send only the offset and time zone name.
            api.fetchFavoritePublications(
                FavoritePublicationsRequest(
                    offset = pagination?.offset,
                    timeZoneName,
                )
            )
        }
}
