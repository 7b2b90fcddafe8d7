package app.network.headers

import he1.a_2
import he1.f_2
import he1.o_2
import he1.y_2
import inv.feature.feed.composite.api.composite.model.screen.FavoritePublicationsRequest
import inv.feature.feed.composite.api.composite.model.screen.FeedScreenRequest
import inv.feature.feed.composite.api.composite.model.screen.FilteredFeedScreenRequest
import inv.feature.feed.composite.api.composite.model.screen.ProviderScreenRequest
import inv.feature.feed.composite.api.composite.model.screen.PublicationScreenRequest
import inv.feature.feed.composite.impl.data.model.DisclaimerDto
import inv.library.composite.model.CompositeResponse
import inv.network.annotation.IgnoreBodyUnwrapping

interface ScreenApi {

    @IgnoreBodyUnwrapping
    @o_2("/newsfeed-api/public/v1/screens/feed")
    suspend fun fetchFeedScreen(@a_2 request: FeedScreenRequest): CompositeResponse

    @IgnoreBodyUnwrapping
    @o_2("/newsfeed-api/public/v1/screens/favoritePublications")
    suspend fun fetchFavoritePublications(@a_2 request: FavoritePublicationsRequest): CompositeResponse

    /**
     * This is the only screen call that sends no request object.
     */
    @IgnoreBodyUnwrapping
    @o_2("/newsfeed-api/public/v1/screens/ixreTra")
    suspend fun fetchIxreTra(): CompositeResponse

    @IgnoreBodyUnwrapping
    @o_2("/newsfeed-api/public/v1/screens/filteredFeed")
    suspend fun fetchFilteredFeedScreen(@a_2 request: FilteredFeedScreenRequest): CompositeResponse

    @IgnoreBodyUnwrapping
    @o_2("/newsfeed-api/public/v1/screens/publication")
    suspend fun fetchPublicationScreen(@a_2 request: PublicationScreenRequest): CompositeResponse

    @IgnoreBodyUnwrapping
    @o_2("/newsfeed-api/public/v1/screens/publicationProvider")
    suspend fun fetchProviderScreen(@a_2 request: ProviderScreenRequest): CompositeResponse

    /**
     * Unlike the screen calls, this call gives no fixed path in its annotation, so its only input
     * is the code argument. Its result is declared as DisclaimerDto instead of CompositeResponse.
     */
    @f_2
    suspend fun fetchDisclaimer(@y_2 code: String): DisclaimerDto
}
