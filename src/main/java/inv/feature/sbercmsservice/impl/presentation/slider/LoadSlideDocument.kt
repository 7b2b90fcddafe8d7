/*
 * Loads a content item for a place and publishes one component of its slider into the view model's
 * state. If anything goes wrong, it publishes a Failure instead. A loader error, a missing or
 * non-slider document and an empty component list each store a Failure, log it and return early.
 * Only a non-empty slider list reaches the indexed read.
 */
package inv.feature.sbercmsservice.impl.presentation.slider

import app.home.content.HomeSection
import inv.feature.sbercmsservice.api.domain.models.compound.ContentByPlaceInput
import inv.feature.sbercmsservice.impl.domain.EmptyResultException
import timber.log.Timber
import app.result2.LoadResult
import resultflow.setLoaded
import stateflow.setFailure
import app.viewmodel2.ComponentViewModel
import java.util.concurrent.CancellationException

internal suspend fun ComponentViewModel.getSlide(input: ContentByPlaceInput, index: Int) {
    val contentItem = try {
        useCase.loadContentByPlace(input)
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Throwable) {
        Timber.tag("SliderDocumentPageViewModel")
        Timber.e(ex, "Couldn't get document for $input at index $index")
        setFailure(LoadResult.Failure(ex), mutableState)
        return
    }
    val slider = contentItem?.document as? HomeSection.Slider
    val components = slider?.components ?: emptyList()

    if (slider == null) {
        val message = "Document is null or document type is not Document.Slider"
        Timber.tag("SliderDocumentPageViewModel")
        Timber.e(message)
        setFailure(LoadResult.Failure(EmptyResultException(message)), mutableState)
        return
    }
    if (components.isEmpty()) {
        val message = "Components list is null or empty"
        Timber.tag("SliderDocumentPageViewModel")
        Timber.d(message)
        setFailure(LoadResult.Failure(EmptyResultException(message)), mutableState)
        return
    }

    // index must lie in 0 until components.size. With three components, index 3 throws here, which
    // the try above does not catch, and no state is set.
    val componentForCurrentIndex = components[index]
    setLoaded(componentForCurrentIndex, mutableState)
}
