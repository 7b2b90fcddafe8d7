package inv.feature.sbercmsservice.impl.presentation.slider

import ru.melrano.mobile.core.efs.workflow2.models.data.Document
import inv.feature.sbercmsservice.api.domain.models.compound.ContentByPlaceInput
import inv.feature.sbercmsservice.impl.domain.EmptyResultException
import logging.Logger2
import app.result2.LoadResult
import resultflow.setLoaded
import stateflow.setFailure
import app.viewmodel2.ComponentViewModel
import java.util.concurrent.CancellationException

/**
 * Loads the slider for input and publishes only the component at index, or a failure if loading
 * fails, the document is not a slider, or it has no components.
 */
internal suspend fun ComponentViewModel.getSlide(input: ContentByPlaceInput, index: Int) {
    val contentItem = try {
        useCase.loadContentByPlace(input)
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Throwable) {
        Logger2.tag("SliderDocumentPageViewModel")
        Logger2.error(ex, "Couldn't get document for $input at index $index")
        setFailure(LoadResult.Failure(ex), mutableState)
        return
    }
    // A null item, a null document and a non-slider document all end up as null here.
    val slider = contentItem?.document as? Document.Slider
    val components = slider?.components ?: emptyList()

    if (slider == null) {
        val message = "Document is null or document type is not Document.Slider"
        Logger2.tag("SliderDocumentPageViewModel")
        Logger2.error(message)
        setFailure(LoadResult.Failure(EmptyResultException(message)), mutableState)
        return
    }
    if (components.isEmpty()) {
        val message = "Components list is null or empty"
        Logger2.tag("SliderDocumentPageViewModel")
        Logger2.debug(message)
        setFailure(LoadResult.Failure(EmptyResultException(message)), mutableState)
        return
    }

    // Reached only with a non-empty list.
    val componentForCurrentIndex = components[index]
    setLoaded(componentForCurrentIndex, mutableState)
}
