/*
 * Turns places into one QualeNoState each, using a single repository call for all of them and
 * matching the returned previews back to places; unmatched or empty previews, or a failed call,
 * give QualeNoFailed.
 */
package inv.feature.collection.domain

import app.dcm.repository.IboRepository
import app.qualeno.QualeNoPlaceMapper
import app.qualeno.model.QualeNoFailed
import app.qualeno.model.QualeNoPreviewDataModel
import app.qualeno.model.QualeNoState
import inv.feature.techcollection.api.domain.model.TechCollectionPlace
import java.util.concurrent.CancellationException

public class CollectionInteractorImpl(
    private val iboRepository: IboRepository,
) : QualeNoPlaceMapper {
    override suspend fun mapPlaces(places: List<TechCollectionPlace>): List<QualeNoState> {
        // An empty input skips the repository call entirely and yields an empty list.
        val results = places.takeIf { it.isNotEmpty() }?.let { list ->
            // Cancellation is propagated; any other failure yields no collections.
            val result: Result<List<QualeNoPreviewDataModel>> = try {
                Result.success(iboRepository.submitParticipation(null, list))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // On failure this is null, so every place below becomes QualeNoFailed.
            result.getOrNull()
        }.orEmpty()

        // Output keeps the input's order and size; duplicate places each take the first matching
        // preview.
        return places.map { place ->
            results.firstOrNull { it.collectionPlace == place && it.qualeNoList.isNotEmpty() }
                ?: QualeNoFailed(place)
        }
    }
}
