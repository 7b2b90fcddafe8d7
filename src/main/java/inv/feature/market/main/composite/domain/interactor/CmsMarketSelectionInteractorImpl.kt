/*
 * Loads a place's preview items from the place-info source and keeps only those whose hasDoc flag
 * is true, while clearing and feedback submission are passed straight to the feedback sink.
 */
package inv.feature.market.main.composite.domain.interactor

import app.contentapi.FeedbackSink
import app.contentapi.PlaceInfoSource
import app.market.flows.FeedbackRepository
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent
import preview2.PreviewItem
import preview2.PreviewPlace
import java.util.concurrent.CancellationException

internal class CmsMarketSelectionInteractorImpl(
  private val cmsSelectionRepository: PlaceInfoSource,
  private val feedbackStore: FeedbackSink
) : FeedbackRepository {

  override fun clear() {
    feedbackStore.clear()
  }

  override suspend fun fetchFeedbackOptions(place: Place): List<PreviewItem> {
    // Cancellation is rethrown; any other failure yields an empty selection.
    val result: Result<PreviewPlace> = try {
      Result.success(
        cmsSelectionRepository.loadPlaceInfo(
          place,
          null
        )
      )
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      Result.failure(e)
    }
    // A missing result or null items list gives an empty list, and items whose hasDoc is false or
    // null are dropped, so of items flagged true, null and false only the first remains.
    return result.getOrNull()?.items.orEmpty().mapNotNull { item: PreviewItem ->
      item.takeIf { it.hasDoc == true }
    }
  }

  override fun sendFeedback(
    event: FeedbackEvent,
    item: PreviewItem
  ) {
    feedbackStore.submitFeedback(event, item)
  }
}
