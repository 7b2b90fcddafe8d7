package app.network.headers

import ee1.u_2
import he1.a_2
import he1.b_2
import he1.o_2
import he1.p
import he1.s_2
import inv.feature.feed.composite.impl.data.model.FavoriteDto
import inv.feature.feed.composite.impl.data.model.ReactionDto

interface PublicationApi {

    /**
     * The add and update calls send a whole DTO in the request, while the delete calls need only
     * the publication id.
     */
    @o_2("/newsfeed-api/public/v1/users/favorites/publications")
    suspend fun addFavorite(
        @a_2 favoriteDto: FavoriteDto
    ): u_2<Any>

    /**
     * The publicationId argument fills the {publicationId} segment of the path.
     */
    @b_2("/newsfeed-api/public/v1/users/favorites/publications/{publicationId}")
    suspend fun deleteFavorite(
        @s_2("publicationId") publicationId: String
    ): u_2<Any>

    @p("/newsfeed-api/public/v1/users/reactions/publications")
    suspend fun updateReaction(
        @a_2 reactionDto: ReactionDto
    ): u_2<Any>

    @b_2("/newsfeed-api/public/v1/users/reactions/publications/{publicationId}")
    suspend fun deleteReaction(
        @s_2("publicationId") publicationId: String
    ): u_2<Any>

}
