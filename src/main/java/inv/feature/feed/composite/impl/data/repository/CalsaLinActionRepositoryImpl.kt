/*
 * Implements RemoteService by forwarding each call to PublicationApi on the IO dispatcher. Where
 * the API takes a body, ids are wrapped in FavoriteDto or ReactionDto. Each method returns only
 * after its API call finishes, and any exception from the API reaches the caller.
 */
package inv.feature.feed.composite.impl.data.repository

import api.RemoteService
import app.coroutines.DispatcherProvider
import inv.feature.feed.composite.impl.data.model.FavoriteDto
import inv.feature.feed.composite.impl.data.model.ReactionDto
import kotlinx.coroutines.withContext
import app.network.headers.PublicationApi

internal class CalsaLinActionRepositoryImpl(
    private val remoteDataSource: PublicationApi,
    private val dispatcherProvider: DispatcherProvider,
) : RemoteService {

  /**
   * move removes the favorite for this publication.
   */
  override suspend fun move(publicationId: String) {
    withContext(dispatcherProvider.ioDispatcher) {
      remoteDataSource.deleteFavorite(publicationId)
    }
  }

  /**
   * load deletes the reaction identified by reactionId.
   */
  override suspend fun load(reactionId: String) {
    withContext(dispatcherProvider.ioDispatcher) {
      remoteDataSource.deleteReaction(reactionId)
    }
  }

  /**
   * delete adds the publication to favorites by sending a FavoriteDto.
   */
  override suspend fun delete(publicationId: String) {
    withContext(dispatcherProvider.ioDispatcher) {
      remoteDataSource.addFavorite(FavoriteDto(publicationId))
    }
  }

  /**
   * save sends the publication and reaction type together as a ReactionDto to update the reaction.
   */
  override suspend fun save(
      publicationId: String,
      reactionTypeId: String,
  ) {
    withContext(dispatcherProvider.ioDispatcher) {
      remoteDataSource.updateReaction(ReactionDto(publicationId, reactionTypeId))
    }
  }
}
