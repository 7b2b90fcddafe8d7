/*
 * Declares Retrofit suspend endpoints that load composite newsfeed screens: the feed, favorite
 * publications, ixreTra, a filtered feed, a single publication and a publication provider. Each
 * screen call is a POST marked IgnoreBodyUnwrapping that returns CompositeResponse.
 * fetchDisclaimer instead issues a GET to an address supplied by the caller.
 */
package app.network.headers

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import inv.feature.feed.composite.api.composite.model.screen.FavoritePublicationsRequest
import inv.feature.feed.composite.api.composite.model.screen.FeedScreenRequest
import inv.feature.feed.composite.api.composite.model.screen.FilteredFeedScreenRequest
import inv.feature.feed.composite.api.composite.model.screen.ProviderScreenRequest
import inv.feature.feed.composite.api.composite.model.screen.PublicationScreenRequest
import inv.feature.feed.composite.impl.data.model.DisclaimerDto
import inv.library.composite.model.CompositeResponse
import inv.network.annotation.IgnoreBodyUnwrapping

internal interface ScreenApi {

    @IgnoreBodyUnwrapping
    @POST("/newsfeed-api/public/v1/screens/feed")
    suspend fun fetchFeedScreen(@Body request: FeedScreenRequest): CompositeResponse

    @IgnoreBodyUnwrapping
    @POST("/newsfeed-api/public/v1/screens/favoritePublications")
    suspend fun fetchFavoritePublications(@Body request: FavoritePublicationsRequest): CompositeResponse

    @IgnoreBodyUnwrapping
    @POST("/newsfeed-api/public/v1/screens/ixreTra")
    suspend fun fetchIxreTra(): CompositeResponse

    @IgnoreBodyUnwrapping
    @POST("/newsfeed-api/public/v1/screens/filteredFeed")
    suspend fun fetchFilteredFeedScreen(@Body request: FilteredFeedScreenRequest): CompositeResponse

    @IgnoreBodyUnwrapping
    @POST("/newsfeed-api/public/v1/screens/publication")
    suspend fun fetchPublicationScreen(@Body request: PublicationScreenRequest): CompositeResponse

    @IgnoreBodyUnwrapping
    @POST("/newsfeed-api/public/v1/screens/publicationProvider")
    suspend fun fetchProviderScreen(@Body request: ProviderScreenRequest): CompositeResponse

    @GET
    suspend fun fetchDisclaimer(@Url code: String): DisclaimerDto
}
