/*
 * Decides which tutorial promo to offer once a session becomes active, and passes the request to
 * the screen through shared flows. On activation it loads onboarding content, falls back to
 * main-screen tutorial content, and routes the request to the slider or story flow by the loaded
 * document's type. The screen passes those requests through getTutorialFlow, which checks them
 * against deeplink, suppression and promotion state. That combined flow emits nothing until every
 * source has emitted once, and it re-emits the latest input when a blocking flag clears. Shown
 * events come from finish, from direct calls, or whenever the session reports inactive.
 */
package inv.feature.sbercmsservice.impl.presentation.tutorial

import androidx.lifecycle.ViewModel
import app.contentapi.ContentByPlaceLoader
import app.contentapi.TitleProvider
import content.ContentItem
import app.home.content.HomeSection
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.feature.sbercmsservice.api.domain.models.compound.ContentByPlaceInput
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber
import app.auth3.SessionController
import stories.features.StoriesFeatures
import app.tutorial.TutorialState
import androidx.lifecycle.viewModelScope

class TutorialViewModel(
    private val tutorialState: TutorialState,
    private val storiesFeatures: StoriesFeatures,
    private val sessionController: SessionController,
    private val calsaNorLoader: ContentByPlaceLoader,
    private val titleProvider: TitleProvider,
) : ViewModel() {
    /**
     * There is no replay, so an input emitted before the screen collects is lost. The single extra
     * slot lets tryEmit succeed without suspending while one value waits for a slow collector.
     */
    private val _sliderTutorial = MutableSharedFlow<ContentByPlaceInput>(extraBufferCapacity = 1)
    val sliderTutorialFlow = _sliderTutorial

    private val _storyTutorial = MutableSharedFlow<ContentByPlaceInput>(extraBufferCapacity = 1)
    val storyTutorialFlow = _storyTutorial

    private val _tutorialShownEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val tutorialShownEventsFlow = _tutorialShownEvents

    /**
     * A replay of one keeps the latest flag for late collectors and for
     * isAppOpenedByStoryDeeplink.
     */
    private val _isPromoSuppressed = MutableSharedFlow<Boolean>(1)
    val isPromoSuppressedFlow = _isPromoSuppressed

    private val _isStoryDeeplinkOpened = MutableSharedFlow<Boolean>(1)
    val isStoryDeeplinkOpenedFlow = _isStoryDeeplinkOpened

    init {
        viewModelScope.launch {
            // Because of distinctUntilChanged and the filter, only a change to active starts a
            // load. collectLatest cancels a load that is still running if a new value arrives.
            sessionController.observeActive()
                .distinctUntilChanged()
                .filter { it }
                .collectLatest {
                    val title = titleProvider.getTitle() ?: return@collectLatest
                    val onboardingInput = ContentByPlaceInput(Place.ONBOARDING, title, false, false)
                    val tutorialInput = ContentByPlaceInput(Place.MAIN_SCREEN_TUTORIAL, title, false, false)
                    // Each place is queried only when its flag in tutorialState is true; otherwise
                    // its content counts as absent.
                    val onboardingPromo = if (!tutorialState.isOnboardingShown) null
                    else getContent(onboardingInput)
                    val tutorialPromo = if (!tutorialState.isTutorialShown) null
                    else getContent(tutorialInput)

                    // Onboarding wins: if both load, the onboarding input is sent, and if only the
                    // tutorial content loads, its input is sent. Sections other than Slider or
                    // Story send nothing.
                    val calsaNor = onboardingPromo ?: tutorialPromo
                    val input = if (onboardingPromo != null) onboardingInput else tutorialInput
                    when {
                        calsaNor == null -> Unit
                        calsaNor.document is HomeSection.Slider -> {
                            _sliderTutorial.tryEmit(input)
                        }

                        calsaNor.document is HomeSection.Story -> {
                            _storyTutorial.tryEmit(input)
                        }
                    }
                }
        }
        viewModelScope.launch {
            // There is no distinctUntilChanged here, so every inactive value from observeActive
            // emits a shown event.
            sessionController.observeActive()
                .filter { !it }
                .collectLatest {
                    emitTutorialShown()
                }
        }
    }

    /**
     * Returns null on any loader failure after logging it, but rethrows cancellation so
     * collectLatest can stop the coroutine.
     */
    private suspend fun getContent(input: ContentByPlaceInput): ContentItem? {
        val result = try {
            Result.success(calsaNorLoader.loadContentByPlace(input))
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
        result.exceptionOrNull()?.let { throwable ->
            Timber.tag("TutorialViewModel")
            Timber.e(throwable, "Couldn't receive promo content by place ${input.place}")
        }
        return result.getOrNull()
    }

    // Emits the input only while no story deeplink, suppression or promotion is active
    fun getTutorialFlow(
        sharedFlow: MutableSharedFlow<ContentByPlaceInput>,
        isPromotionShownFlow: Flow<Boolean>,
    ) = combine(
        sharedFlow,
        isStoryDeeplinkOpenedFlow.distinctUntilChanged(),
        isPromoSuppressedFlow.distinctUntilChanged(),
        isPromotionShownFlow.distinctUntilChanged()
    ) { input: ContentByPlaceInput,
        isDeeplinkOpened: Boolean,
        isPromoSuppressed,
        isPromotionShown ->
        if (isDeeplinkOpened || isPromoSuppressed || isPromotionShown) null else input
    }.filterNotNull()

    suspend fun isAppOpenedByStoryDeeplink(): Boolean {
        // A shared flow never completes, so this suspends until a value is present. Once anything
        // has been emitted, the replay of one makes it return at once, true only for a replayed
        // true.
        return isStoryDeeplinkOpenedFlow.firstOrNull() == true
    }

    fun emitTutorialShown() {
        // The value is dropped when the buffer slot is already full; with no collector it is not
        // kept.
        _tutorialShownEvents.tryEmit(Unit)
    }

    /** Ends the running tutorial (closed, or its content failed): it counts as shown. */
    fun finish() {
        emitTutorialShown()
    }
}
