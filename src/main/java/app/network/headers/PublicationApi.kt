/*
 * Declares Retrofit suspend endpoints that add or remove a publication from the user's favorites
 * and set or remove the user's reaction to it. Add and update calls send a DTO body, while
 * removals put the publication id in the path. Each returns the raw Response, so callers must
 * check the HTTP status themselves.
 */
package app.network.headers

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import inv.feature.feed.composite.impl.data.model.FavoriteDto
import inv.feature.feed.composite.impl.data.model.ReactionDto

internal interface PublicationApi {

    @POST("/newsfeed-api/public/v1/users/favorites/publications")
    suspend fun addFavorite(
        @Body favoriteDto: FavoriteDto
    ): Response<Any>

    @DELETE("/newsfeed-api/public/v1/users/favorites/publications/{publicationId}")
    suspend fun deleteFavorite(
        @Path("publicationId") publicationId: String
    ): Response<Any>

    @PUT("/newsfeed-api/public/v1/users/reactions/publications")
    suspend fun updateReaction(
        @Body reactionDto: ReactionDto
    ): Response<Any>

    @DELETE("/newsfeed-api/public/v1/users/reactions/publications/{publicationId}")
    suspend fun deleteReaction(
        @Path("publicationId") publicationId: String
    ): Response<Any>

}
