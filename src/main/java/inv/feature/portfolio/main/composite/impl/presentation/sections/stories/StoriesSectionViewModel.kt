/*
 * Holds the stories section state in a StateFlow that starts as Idle with Place.UNKNOWN. Each
 * loadStories call launches a load in viewModelScope and replaces the state once it finishes, so
 * the last call to finish wins. The init collector resets the state to its start value each time
 * the session flag changes to false, including a false first emission. isStoriesVisibleFor chooses
 * a visibility flow by portfolio type and reads only its first value.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.stories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth3.SessionController
import bpiconfig.BpiConfigSource
import app.contentapi.FeedbackSink
import app.contentapi.PlaceInfoSource
import app.events.EventSink
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.sbercmsservice.api.domain.models.Place
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import portfoliosettings.PortfolioSettingsInteractor
import portfoliosettings.alternateStoriesVisibilityFlow
import portfoliosettings.storiesVisibilityFlow
import common.result2.Result2
import section.state.SectionData

/** Секция сторисов. */
class StoriesSectionViewModel(
    private val storiesInfoLoader: PlaceInfoSource,
    private val portfolioSettingsInteractor: PortfolioSettingsInteractor,
    private val bpiConfigSource: BpiConfigSource,
    private val useCacheConfig: FeedbackSink,
    private val eventSink: EventSink,
    private val sessionController: SessionController,
) : ViewModel() {

    /** The story events and feedback, under the names the carousel's click handler reads. */
    internal val analytics: EventSink get() = eventSink
    internal val feedbackRepository: FeedbackSink get() = useCacheConfig

    private val storiesStateMutableFlow =
        MutableStateFlow(SectionData(Result2.Idle, Place.UNKNOWN))
    val storiesStateFlow: StateFlow<SectionData> = storiesStateMutableFlow

    init {
        viewModelScope.launch {
            // distinctUntilChanged makes repeated false emissions reset the state only once.
            sessionController
                .observeActive()
                .distinctUntilChanged()
                .filter { !it }
                .collect {
                    storiesStateMutableFlow.value = SectionData(Result2.Idle, Place.UNKNOWN)
                }
        }
    }

    /**
     * Ordinals 0, 1, 3 and 4 share the main flag, and any other ordinal throws. A flow that ends
     * without emitting gives null, which compares to false.
     */
    suspend fun isStoriesVisibleFor(portfolio: PortfolioItem): Boolean {
        // Тип портфеля с порядковым номером 2 использует отдельный флаг видимости
        return when (portfolio.type.ordinal) {
            0, 1 -> portfolioSettingsInteractor.storiesVisibilityFlow()
            2 -> portfolioSettingsInteractor.alternateStoriesVisibilityFlow()
            3, 4 -> portfolioSettingsInteractor.storiesVisibilityFlow()
            else -> throw NoWhenBranchMatchedException()
        }.firstOrNull() == true
    }

    fun loadStories(storiesPlace: Place?) {
        viewModelScope.launch {
            val preview =
                try {
                    // A null place skips loading and ends as SectionData(Idle, null).
                    storiesPlace?.let { place ->
                        storiesInfoLoader.loadPlaceInfo(
                            place,
                            bpiConfigSource.title,
                        )
                    }
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling viewModelScope stops the coroutine instead of
                    // being treated as a failed load.
                    throw e
                } catch (e: Throwable) {
                    // Any other failure counts as no data, so the section shows Idle instead of an
                    // error.
                    null
                }?.takeIf { it.items.isNotEmpty() }
            // For example, a place whose result has zero items gives SectionData(Idle, place), not
            // the empty result.
            storiesStateMutableFlow.value =
                if (preview != null) {
                    SectionData(result = preview, place = storiesPlace)
                } else {
                    SectionData(result = Result2.Idle, place = storiesPlace)
                }
        }
    }
}
