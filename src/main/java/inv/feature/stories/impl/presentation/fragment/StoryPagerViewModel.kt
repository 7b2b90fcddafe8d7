/*
 * Drives a story pager. It loads story packs, counts playback progress, moves between stories and
 * packs, and reports analytics and feedback events along the way. `init` picks a source, narrows
 * the result to the banner's pack when `bannerIdsHolder` has ids, and stores the packs in
 * `draraLia`. It then starts a ticker coroutine that adds `PROGRESS_STEP` to `progressMs` every
 * tick and calls `nextStory` once the current story's duration is reached. `nextStory`,
 * `previousStory` and `selectPack` change `storyPackIndex` and `storyState`, and the ticker reads
 * those same fields, so a navigation call takes effect on the next tick. `loadStoryItems` works
 * only in deeplink mode and fills one of two LiveData sources, chosen by `isMpSi2StoriesCms`.
 * `onQuizAnswerClick` reads the CMS one to emit answered quiz items.
 */
package inv.feature.stories.impl.presentation.fragment

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.contentapi.ContentSource
import app.contentapi.SettingsStore
import app.contentapi.TitleProvider
import app.events.EventSink
import app.feedback4.StoryPack2
import app.promo.PromoFlags
import app.jalleza.JalleZaItem
import app.result2.LoadResult
import app.settings.DeviceInfoSource
import app.draralia.BannerIdsHolder
import app.draralia.StoryPackDeduplicator
import app.stories.data.StoriesRepository
import app.stories.promo.PromoStoriesRepository
import component.mapping.ComponentScreenConverter
import feedback.analytics.FeedbackEvents
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.peldeza.api.domain.model.Ids
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.feature.sbercmsservice.api.domain.models.content.ContentId
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEventMetadata
import inv.feature.sbercmsservice.api.domain.models.quiz.StoryPackQuizAnswers
import inv.feature.sbercmsservice.api.domain.models.quiz.UserAnswer
import inv.feature.stories.api.domain.models.StoryAction
import inv.feature.stories.api.domain.models.StoryPack
import inv.feature.stories.impl.presentation.utils.StoryNotAvailableException
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import inv.util.result.InvestorResultException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import story.state.StoryViewState
import stories.features.StoriesFeatures

/**
 * Serves as both the ticker's delay in milliseconds and the amount added to progressMs per tick,
 * so progressMs roughly follows elapsed milliseconds; a 5000 ms story takes 500 ticks.
 */
private const val PROGRESS_STEP = 10L
/**
 * Used for the initial state and by storyDuration whenever the current pack, its stories, the item
 * at the index or its duration is missing.
 */
private const val STORY_DURATION_DEFAULT = 5000L

/** Copies a [StoryViewState] with the given fields changed, as a Kotlin data class's copy does. */
internal fun StoryViewState.copy(
    storyItemPosition: Int = this.storyItemPosition,
    storyProgress: Int = this.storyProgress,
    storyPackPosition: Int = this.storyPackPosition,
    duration: Long = this.duration,
): StoryViewState = StoryViewState(storyItemPosition, storyProgress, storyPackPosition, duration)

/**
 * View model for stories
 */
internal class StoryPagerViewModel(
    private val storiesRepository: StoriesRepository,
    private val deviceInfoSource: DeviceInfoSource,
    private val promoStoriesRepository: PromoStoriesRepository,
    internal val feedbackEvents: FeedbackEvents,
    private val promoFlags: PromoFlags,
    private val storiesFeatures: StoriesFeatures,
    private val contentSource: ContentSource,
    internal val titleProvider: TitleProvider,
    private val componentScreenConverter: ComponentScreenConverter,
    private val eventSink: EventSink,
    internal val bannerIdsHolder: BannerIdsHolder,
    private val settingsStore: SettingsStore,
) : ViewModel() {

    // Holds the ticker launched at the end of init, kept so that onCleared can cancel it.
    private var updatingJob: Job? = null

    // Receives the load result from init after banner filtering, including Loading results, even
    // when draraLia ends up null.
    val draraLiaResult = MutableLiveData<InvestorResult<List<StoryPack>>>()
    // The packs that navigation walks through, indexed by storyPackIndex. It is null until init
    // finishes, and also stays null when the result carried no data or an empty list. It is a
    // MutableList so that updatePack can replace its elements in place.
    internal var draraLia: MutableList<StoryPack>? = null

    // Current item position, progress, pack position and duration. Navigation replaces it
    // wholesale, and the ticker compares progressMs against its duration.
    internal var storyState = StoryViewState(
        0,
        0,
        0,
        STORY_DURATION_DEFAULT
    )

    // Fed by loadStoryItems when the CMS flag is off; resetDraraLiaLiveData posts null to it after
    // a banner failure.
    private val draraLiaLive = MutableLiveData<InvestorResult<List<StoryPack>>>()
    val draraLiaLiveView = draraLiaLive as LiveData<InvestorResult<List<StoryPack>>>

    // Fed by loadStoryItems when the CMS flag is on; onQuizAnswerClick looks up the current pack
    // here.
    private val draraLiaLive2 = MutableLiveData<LoadResult<List<StoryPack2>>>()
    val draraLiaLiveView2 = draraLiaLive2 as LiveData<LoadResult<List<StoryPack2>>>

    // Posted by loadStoryItems before loading, but only when no banner is set.
    val loadingStartedEvent = MutableLiveData<Unit>()

    // Posted when navigation moves to another pack; storyItemState is posted on a move within a
    // pack, and progressState on every running tick.
    val storyPackState = MutableLiveData<StoryViewState>()
    val storyItemState = MutableLiveData<StoryViewState>()
    val progressState = MutableLiveData<StoryViewState>()

    // Posted after the last story of the last pack, and by finish.
    val storyEndEvent = SingleLiveEvent<Unit>()

    // Milliseconds counted on the current story. nextStory and previousStory reset it to zero, and
    // the ticker adds PROGRESS_STEP only while progress is enabled and the pack has stories.
    internal var progressMs = 0L
    var isStoryClosed = false
    var bannerText: String? = null
    // Set only by init when it loads a story group. loadStoryItems does nothing unless it is set,
    // and onStoryShown does not mark items as showed while it is set.
    internal var isDeeplink = false
    // When true, isPausedByUser no longer stops the ticker and isSilentModeEnabled returns false.
    var isPauseOverridden = false
    // Group id, or empty without one; every feedback call passes it through Place.fromValue.
    internal var placeValue = ""
    // isTracked checks membership in trackedIds or in trackedPairs, depending on the CMS flag;
    // this class only reads both lists.
    val trackedIds = ArrayList<Ids?>()
    val trackedPairs = ArrayList<Pair<Long, Long>>()
    // Carries the banner load outcome; a failure with StoryNotAvailableException means the banner
    // pack was missing or had no stories.
    private val deeplinkDataState = MutableLiveData<LoadResult<Unit>>()
    val deeplinkDataStateView = deeplinkDataState as LiveData<LoadResult<Unit>>
    // Saved by init for loadStoryItems; the CMS path turns a null value into a failed Result.
    private var contentBrokerVersion : String? = null

    // A replay of 1 lets a collector that subscribes after an answer still receive the latest
    // JalleZaItem.
    private val quizAnswerFlow = MutableSharedFlow<JalleZaItem>(replay = 1, extraBufferCapacity = 1)
    // Set once by onStoryShown, so the place-open tracking there fires at most once per view
    // model; isBackgroundShown returns it.
    private var placeViewTracked = false
    val quizAnswerFlowView: SharedFlow<JalleZaItem> = quizAnswerFlow

    // Флоу, чтобы продолжить воспроизведение сторис после правильно ответа на квиз
    private val quizContinueFlow = MutableSharedFlow<Unit>()
    // With no replay or buffer, an emit with no collector is lost, and with collectors it suspends
    // until they take the value.
    val quizContinueFlowView: SharedFlow<Unit> = quizContinueFlow

    // Переменные для аналитики
    var promoId: String? = null
    // Baseline for every time-spent figure, each computed as SystemClock.uptimeMillis() minus
    // this, so it must be set from the same clock.
    var startTimeMs = 0L
    // isTimerStory and isJalleZa choose the component type label in sendShownEvent; isJalleZa wins
    // when both are set.
    var isTimerStory = false
    var isJalleZa = false
    val cache: MutableMap<Any, Any> = LinkedHashMap()

    private val analyticsFlow = MutableSharedFlow<Map<String, String>>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ) // не более одного эвента в каждый момент, при переполнении выкидываем старые
    val analyticsFlowView: SharedFlow<Map<String, String>> = analyticsFlow

    /** Widget type per story id, re-emitted whole through [widgetTypesFlow] for the analytics. */
    val widgetTypes = LinkedHashMap<String, String>()
    // Returns the same flow instance as analyticsFlow, so anything emitted here reaches
    // analyticsFlowView collectors and replaces the single replayed value.
    val widgetTypesFlow: MutableSharedFlow<Map<String, String>> get() = analyticsFlow

    /** Story pages follow these: the item index, whether the banner pack loaded, and the go-on after a right quiz answer. */
    val currentStory = storyItemState.asFlow().map { it.storyItemPosition }
    // True only while the latest deeplink state is a success, so a banner failure turns it false.
    val state: LiveData<Boolean> = deeplinkDataState.map { it.isSuccess }
    val event: LiveData<Unit> = quizContinueFlow.asLiveData()

    // The ticker's main gate. pause and the isVisible setter clear it, and every navigation path
    // sets it back to true after moving.
    private var isProgressEnabled = true
    // Index into draraLia; only selectPack assigns it.
    internal var storyPackIndex = 0
    // While set and isPauseOverridden is false, the ticker holds progress whatever
    // isProgressEnabled says.
    var isPausedByUser = false
    var accessibilityEnabled = false

    // Runs one load per call and then starts the ticker. The type-based list is used when
    // portfolio stories are off or no group id is given. Otherwise the group is loaded, deeplink
    // mode is turned on, and the group's packs are unwrapped from Success or Loading, while an
    // Error passes through unchanged.
    fun init(type: Int, groupId: String?, contentBrokerVersion: String?) {
        placeValue = groupId ?: ""
        this.contentBrokerVersion = contentBrokerVersion

        viewModelScope.launch {
            var result: InvestorResult<List<StoryPack>> = if (!storiesFeatures.isPortfolioStoriesEnabled() || groupId == null) {
                storiesRepository.loadDraraLia(type, promoStoriesRepository.isPromoAvailable())
            } else {
                isDeeplink = true
                when (val groupResult = storiesRepository.loadStoryGroup(groupId, this@StoryPagerViewModel.contentBrokerVersion)) {
                    is InvestorResult.Success -> InvestorResult.Success(groupResult.code, groupResult.data.packs)
                    is InvestorResult.Loading -> InvestorResult.Loading(groupResult.data?.packs)
                    is InvestorResult.Error -> groupResult
                }
            }
            // Banner mode keeps only the first pack whose ids equal the banner ids. For example,
            // three packs with one match become a one-element list, and no match gives an empty
            // list.
            val bannerIds = bannerIdsHolder.ids
            if (bannerIds != null) {
                // для баннера оставляем только его пакет
                result = when (result) {
                    is InvestorResult.Success -> InvestorResult.Success(
                        result.code,
                        result.data.firstOrNull { it.ids == bannerIds }?.let { listOf(it) } ?: emptyList()
                    )
                    is InvestorResult.Loading -> InvestorResult.Loading(
                        result.data?.let { packs ->
                            packs.firstOrNull { it.ids == bannerIds }?.let { listOf(it) } ?: emptyList()
                        }
                    )
                    is InvestorResult.Error -> result
                }
                // An empty Success or an Error stops the launch. An Error without an exception is
                // reported as INVALID_RESULT. A Loading result is not treated as an error and goes
                // on to fill draraLia.
                val isLoadingError = when (result) {
                    is InvestorResult.Success -> if (result.data.isEmpty()) {
                        changeDeeplinkDataStateTo(LoadResult(LoadResult.Failure(StoryNotAvailableException())))
                        true
                    } else {
                        false
                    }
                    is InvestorResult.Error -> {
                        changeDeeplinkDataStateTo(
                            LoadResult(
                                LoadResult.Failure(
                                    result.exception ?: InvestorResultException(CodeState.INVALID_RESULT)
                                )
                            )
                        )
                        true
                    }
                    else -> false
                }
                // This leaves draraLia unset and starts no ticker. The failure is reported only
                // through deeplinkDataState.
                if (isLoadingError) return@launch
            }
            // An empty list becomes null, so navigation sees no packs rather than an empty list.
            draraLia = result.getData()?.toMutableList()?.takeIf { it.isNotEmpty() }
            draraLiaResult.postValue(result)

            // Launched as a separate child of viewModelScope, so it keeps running after the load
            // coroutine ends, until onCleared or scope cancellation.
            updatingJob = viewModelScope.launch {
                while (isActive) {
                    val isProgressEnabledForCurrentPack = if(isPausedByUser && !isPauseOverridden) false else isProgressEnabled //если пользователь нажал на паузу и нет принудительного оверрайда паузы -> прогресс стоит
                    // A null draraLia or a pack without stories counts as empty, so the counter
                    // stays put.
                    val isEmpty = draraLia?.get(storyPackIndex)?.stories.isNullOrEmpty()

                    // With a 5000 ms duration, progress is posted at 0, 10 and so on up to 4990,
                    // and the tick that brings progressMs to 5000 calls nextStory.
                    if (isProgressEnabledForCurrentPack && !isEmpty) {
                        progressState.postValue(storyState.copy(storyProgress = progressMs.toInt()))
                        progressMs += PROGRESS_STEP
                    }

                    // This check sits outside the progress gate, so a duration that updatePack
                    // lowers below progressMs advances the story even while paused; nextStory
                    // resets progressMs, so it fires once.
                    if (progressMs >= storyState.duration) nextStory(true)
                    delay(PROGRESS_STEP)
                }
            }
        }
    }

    // Uses postValue, so it can be called from any thread; several posts before the main thread
    // runs may leave observers seeing only the last one.
    internal fun changeDeeplinkDataStateTo(state: LoadResult<Unit>) {
        deeplinkDataState.postValue(state)
    }

    // Clears whichever pack source the CMS flag selects, so observers drop packs from a failed
    // banner load.
    private fun resetDraraLiaLiveData() {
        if (promoFlags.isMpSi2StoriesCms()) {
            draraLiaLive2.postValue(null)
        } else {
            draraLiaLive.postValue(null)
        }
    }

    // In banner mode only the banner ids are requested; otherwise the current pack and its two
    // neighbours are, with missing ones dropped. For example, at index 0 of three packs,
    // getOrNull(-1) is null, so the ids are pack 0 and pack 1.
    fun loadStoryItems() {
        if (!isDeeplink) return

        val currentPack = currentPack()
        val previousPack = draraLia?.getOrNull(storyPackIndex - 1)
        val nextPack = draraLia?.getOrNull(storyPackIndex + 1)

        if (!hasBanner()) {
            loadingStartedEvent.postValue(Unit)
        }

        val ids = if (hasBanner()) {
            bannerIdsHolder.ids?.let { listOf(it) } ?: emptyList()
        } else {
            listOfNotNull(currentPack?.ids, previousPack?.ids, nextPack?.ids)
        }

        // Started before the load so that reading stored quiz answers overlaps with fetching
        // content.
        val quizAnswers = viewModelScope.async {
            settingsStore.getQuizAnswers(ids.map { it.campaignId to it.creativeId }).filterIsInstance<StoryPackQuizAnswers>()
        }

        viewModelScope.launch {
            if (!promoFlags.isMpSi2StoriesCms()) {
                val result = storiesRepository.getStoryGroupPacksByIdFromCalsaNor(contentBrokerVersion, ids)
                if (hasBanner()) {
                    // ошибка загрузки баннера уходит в состояние диплинка
                    var isLoadingError = false
                    // A Loading result fits neither check and is posted to draraLiaLive like a
                    // success.
                    if (result is InvestorResult.Success) {
                        // Only the first pack is checked. An empty data list gives a null pack,
                        // and the comparison with true is then false, so it is reported as a
                        // success.
                        val pack = result.data.firstOrNull()
                        if (pack?.stories?.isEmpty() == true) {
                            changeDeeplinkDataStateTo(LoadResult(LoadResult.Failure(StoryNotAvailableException())))
                            resetDraraLiaLiveData()
                            isLoadingError = true
                        } else {
                            changeDeeplinkDataStateTo(LoadResult(Unit))
                        }
                    }
                    // An Error without an exception is reported as INVALID_RESULT, and the pack
                    // source is cleared.
                    if (result is InvestorResult.Error) {
                        changeDeeplinkDataStateTo(
                            LoadResult(
                                LoadResult.Failure(
                                    result.exception ?: InvestorResultException(CodeState.INVALID_RESULT)
                                )
                            )
                        )
                        resetDraraLiaLiveData()
                        isLoadingError = true
                    }
                    if (isLoadingError) return@launch
                }
                // Assigned directly because viewModelScope runs on the main thread; Loading
                // results land here too.
                draraLiaLive.value = result
            } else {
                val result = getStoryGroupPacksByIdFromCalsaNorCMS(ids, contentBrokerVersion)
                if (hasBanner()) {
                    // ошибка загрузки баннера уходит в состояние диплинка
                    var isLoadingError = false
                    if (result.isSuccess) {
                        val pack = result.getOrThrow().firstOrNull()
                        if (pack?.stories?.isEmpty() == true) {
                            changeDeeplinkDataStateTo(LoadResult(LoadResult.Failure(StoryNotAvailableException())))
                            resetDraraLiaLiveData()
                            isLoadingError = true
                        } else {
                            changeDeeplinkDataStateTo(LoadResult(Unit))
                        }
                    }
                    // Any failure from the CMS load, including a null broker version, is passed on
                    // unchanged as the deeplink failure.
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        changeDeeplinkDataStateTo(LoadResult(LoadResult.Failure(error)))
                        resetDraraLiaLiveData()
                        isLoadingError = true
                    }
                    if (isLoadingError) return@launch
                }
                // A Result is either a success or a failure, so exactly one of this block and the
                // next assigns draraLiaLive2. A NoSuchElementException thrown while awaiting or
                // merging becomes a failure value instead of ending the coroutine.
                if (result.isSuccess) {
                    val packs = result.getOrThrow()
                    draraLiaLive2.value = try {
                        LoadResult(mergeQuizAnswers(packs, quizAnswers.await()))
                    } catch (e: NoSuchElementException) {
                        LoadResult(LoadResult.Failure(e))
                    }
                }
                result.exceptionOrNull()?.let {
                    draraLiaLive2.value = LoadResult(LoadResult.Failure(it))
                }
            }
        }
    }

    // Wraps the whole load in a Result. The ids are widened to Long for ContentId, and each loaded
    // item is converted to a StoryPack2. Cancellation is rethrown so that coroutine cancellation
    // is not reported as a load failure. Any other throwable, including the
    // IllegalArgumentException for a missing broker version, becomes Result.failure.
    private suspend fun getStoryGroupPacksByIdFromCalsaNorCMS(
        ids: List<Ids>,
        contentBrokerVersion: String?,
    ): Result<List<StoryPack2>> = try {
        val contentIds = ids.map { ContentId(it.campaignId.toLong(), it.creativeId.toLong(), it.isShared) }
        if (contentBrokerVersion == null) {
            throw IllegalArgumentException("Impossible to get promo content: contentBrokerVersion is null")
        }
        val content = contentSource.loadContentList(contentIds, contentBrokerVersion, false)
        Result.success(content.map { componentScreenConverter.convert(it) })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    // Gives each pack the first answer set whose campaign and creative ids match its own, compared
    // as Int. For example, a pack (12, 34) takes the pageToAnswer of the answers for (12, 34);
    // packs without a match are returned as they were.
    private fun mergeQuizAnswers(
        packs: List<StoryPack2>,
        quizAnswers: List<StoryPackQuizAnswers?>,
    ): List<StoryPack2> = packs.map { pack ->
        val packAnswers = quizAnswers.firstOrNull {
            it != null && it.campaignId == pack.campaignId.toInt() && it.creativeId == pack.creativeId.toInt()
        }
        if (packAnswers != null) pack.copy(quizAnswers = packAnswers.pageToAnswer) else pack
    }

    // Takes one of three outcomes. Past the last item of the last pack, it sends the time-spent
    // event and posts storyEndEvent. Past the last item of another pack, it opens the next pack at
    // its resume point and posts storyPackState. Otherwise it moves one item forward and posts
    // storyItemState. For example, with 3 stories at position 2, the new position 3 is not below
    // 3, so the pack ends.
    fun nextStory(isTimer: Boolean) {
        val storyItemPositionNew = storyState.storyItemPosition + 1
        // With draraLia null both sizes are 0, so any call falls into the last-pack branch and
        // posts storyEndEvent.
        val storyItemsSizeCurrent = draraLia?.get(storyPackIndex)?.stories?.size ?: 0
        val draraLiaSize = draraLia?.size ?: 0

        // Reset first, so the ticker counts from zero for whatever story comes next.
        progressMs = 0

        // Runs before storyState changes, so the shown event and the tracked action report the
        // story being left.
        sendShownEvent()

        val actionType = if (isTimer) {
            FeedbackEventMetadata.ActionType.TIMER
        } else {
            FeedbackEventMetadata.ActionType.TAP_NEXT
        }
        if (isTracked(currentIds())) {
            feedbackEvents.trackFeedbackAction(
                Place.fromValue(placeValue),
                actionType,
                storyState.storyItemPosition,
                null,
            )
        }

        if (storyItemPositionNew >= storyItemsSizeCurrent) {
            if (storyPackIndex + 1 >= draraLiaSize) {
                //Аналитика. Закрытие сторис
                val event = promoId
                val feedbackId = currentIds()?.campaignId
                // Time since startTimeMs covers the whole viewing, not just this pack.
                val timeSpentOnAllPromo = SystemClock.uptimeMillis() - startTimeMs
                if (event != null && feedbackId != null) {
                    eventSink.onTimedEvent(event, feedbackId, timeSpentOnAllPromo)
                }

                // Последний пакет сторис
                storyEndEvent.postValue(Unit)
            } else {
                storyState =
                    storyState.copy(storyPackPosition = storyPackIndex + 1)

                if(isDeeplink) {
                    isProgressEnabled = false
                    sendShownEvent()
                }

                // Следующий пакет сторис
                selectPack(storyPackIndex + 1)

                // Сортируем показанные сторис и берём последнюю для открытия
                val packWithLastShowedStory =
                    draraLia?.get(storyPackIndex)
                // The resume point is the showed story with the largest id. For example, story ids
                // 5, 7 and 9 with 5 and 7 showed give id 7, at position 1. With none showed it is
                // position 0. This class marks wasShowed only outside deeplink mode.
                val lastShowedStory =
                    packWithLastShowedStory?.stories?.filter { it.wasShowed }?.maxByOrNull { it.id }
                val lastShowedStoryPosition =
                    if (lastShowedStory != null) packWithLastShowedStory?.stories?.indexOf(
                        lastShowedStory
                    ) ?: 0 else 0
                // Rebuilt with progress 0 and the resumed story's own duration, replacing the pack
                // position set a few lines above.
                storyState =
                    StoryViewState(
                        lastShowedStoryPosition,
                        0,
                        storyPackIndex,
                        storyDuration(lastShowedStoryPosition)
                    )
                // Checked with the new pack's ids, since selectPack has already run.
                if (isTracked(currentIds())) {
                    feedbackEvents.trackPlaceOpen(Place.fromValue(placeValue))
                }

                storyPackState.postValue(storyState)

                isProgressEnabled = true
            }
        } else {
            // Each item takes its own duration, so the ticker's limit changes with the item.
            storyState = storyState.copy(
                storyItemPosition = storyItemPositionNew,
                storyProgress = 0,
                duration = storyDuration(storyItemPositionNew)
            )

            isProgressEnabled = true

            storyItemState.postValue(storyState)
        }
    }

    /** nextStory and previousStory under the names that the accessibility buttons' actions call. */
    fun nextStoryItem(isTimer: Boolean) = nextStory(isTimer)

    fun previousStoryItem() = previousStory()

    // Past the first pack, it steps back one item or, from position 0, opens the previous pack at
    // its resume point. In the first pack it steps back only when the position stays non-negative.
    // At item 0 of pack 0, nothing is posted; only progressMs is reset and progress re-enabled, so
    // that story's count restarts.
    fun previousStory() {
        val storyItemPositionNew = storyState.storyItemPosition - 1
        progressMs = 0
        if (storyPackIndex > 0) {
            sendShownEvent()
            if (storyItemPositionNew < 0) {
                // Переход к предыдущему пакету сторис
                storyState = storyState.copy(storyPackPosition = storyPackIndex - 1)
                if (isTracked(currentIds())) {
                    feedbackEvents.trackFeedbackAction(
                        Place.fromValue(placeValue),
                        FeedbackEventMetadata.ActionType.TAP_PREVIOUS,
                        storyState.storyItemPosition,
                        null,
                    )
                }
                // Предыдущий пакет сторис
                selectPack(storyPackIndex - 1)

                // Сортируем показанные сторис и берём последнюю для открытия
                val packWithLastShowedStory =
                    draraLia?.get(storyPackIndex)
                // Uses the same resume rule as nextStory: the showed story with the largest id, or
                // position 0.
                val lastShowedStory =
                    packWithLastShowedStory?.stories?.filter { it.wasShowed }?.maxByOrNull { it.id }
                val lastShowedStoryPosition =
                    if (lastShowedStory != null) packWithLastShowedStory?.stories?.indexOf(
                        lastShowedStory
                    ) ?: 0 else 0
                storyState =
                    StoryViewState(
                        lastShowedStoryPosition,
                        0,
                        storyPackIndex,
                        storyDuration(lastShowedStoryPosition)
                    )
                if (isTracked(currentIds())) {
                    feedbackEvents.trackPlaceOpen(Place.fromValue(placeValue))
                }

                storyPackState.postValue(storyState)

                isProgressEnabled = true
            } else {
                // Переход к предыдущей сторис
                if (isTracked(currentIds())) {
                    feedbackEvents.trackFeedbackAction(
                        Place.fromValue(placeValue),
                        FeedbackEventMetadata.ActionType.TAP_PREVIOUS,
                        storyState.storyItemPosition,
                        null,
                    )
                }
                storyState = storyState.copy(
                    storyItemPosition = storyItemPositionNew,
                    storyProgress = 0,
                    duration = storyDuration(storyItemPositionNew)
                )

                isProgressEnabled = true

                storyItemState.postValue(storyState)
            }
        } else {
            // Stepping back within the first pack also sends the shown event for the story being
            // left.
            if (storyItemPositionNew >= 0) {
                // Возвращаемся на предыдущую сторис
                sendShownEvent()
                if (isTracked(currentIds())) {
                    feedbackEvents.trackFeedbackAction(
                        Place.fromValue(placeValue),
                        FeedbackEventMetadata.ActionType.TAP_PREVIOUS,
                        storyState.storyItemPosition,
                        null,
                    )
                }
                storyState = storyState.copy(
                    storyItemPosition = storyItemPositionNew,
                    storyProgress = 0,
                    duration = storyDuration(storyItemPositionNew)
                )

                storyItemState.postValue(storyState)
            }
            isProgressEnabled = true
        }
    }

    // Always sends the composite close event when promoId and the pack's campaign id exist, with
    // the banner text as the name only in banner mode. The close button passes false to
    // trackPlaceAction and also runs sendCloseEvent; any other close passes true and sends no
    // close event.
    fun close(isClosedByCloseButton: Boolean){
        isStoryClosed = isClosedByCloseButton

        //Аналитика. Закрытие сторис
        val event = promoId
        val feedbackId = currentIds()?.campaignId
        // Converts the 0-based index to a 1-based screen position, as the other analytics events
        // do.
        val screenPosition = storyState.storyItemPosition + 1
        val timeSpent = SystemClock.uptimeMillis() - startTimeMs
        val promoName = if (hasBanner()) this.bannerText else null
        if (event != null && feedbackId != null) {
            eventSink.onCompositeEvent(
                event,
                feedbackId,
                screenPosition,
                timeSpent,
                promoName
            )
        }

        if (isClosedByCloseButton) {
            if (isTracked(currentIds())) {
                feedbackEvents.trackPlaceAction(
                    Place.fromValue(placeValue),
                    storyState.storyItemPosition,
                    null,
                    false,
                )
            }
            sendCloseEvent()
        } else {
            if (isTracked(currentIds())) {
                feedbackEvents.trackPlaceAction(
                    Place.fromValue(placeValue),
                    storyState.storyItemPosition,
                    null,
                    true,
                )
            }
        }
    }

    /** Closes as [close] does, then asks the screen to leave. */
    fun finish(isClosedByCloseButton: Boolean) {
        // The close analytics run before the end event, so they still see the current pack and
        // position.
        close(isClosedByCloseButton)
        storyEndEvent.postValue(Unit)
    }

    /** A story's own action button ends the stories; no screen is routed for [action] yet. */
    fun onStoryActionClick(@Suppress("UNUSED_PARAMETER") action: StoryAction) {
        finish(false)
    }

    /** Silent mode: the user paused the pack with these ids and no override is set. */
    fun isSilentModeEnabled(ids: Ids?): Boolean = ids != null && ids == currentIds() && isPausedByUser && !isPauseOverridden

    /** The first pack's background was shown once its first story was. */
    fun isBackgroundShown(): Boolean = placeViewTracked

    /** The pager is on screen: progress runs while it is, and [pause] stops it. */
    var isVisible: Boolean
        get() = isProgressEnabled
        set(value) { isProgressEnabled = value }

    // Clears only isProgressEnabled; a user pause is tracked separately in isPausedByUser.
    fun pause() { isProgressEnabled = false }

    /** A page's story is loading; while it is, pausing keeps the ticker. */
    var isLoading = false
    fun setStoryLoading(loading: Boolean) { isLoading = loading }

    // Sends the reply feedback and then the long event with the 1-based position and time since
    // startTimeMs.
    private fun sendCloseEvent() {
        if (isTracked(currentIds())) {
            feedbackEvents.trackPlaceReply(
                Place.fromValue(placeValue),
                storyState.storyItemPosition,
                null,
            )
        }

        //Аналитика. Считаем время, проведенное на открытой сторис, и отправляем эвент
        val feedbackId = currentIds()?.campaignId
        val storyPosition = storyState.storyItemPosition + 1
        val timeSpent = SystemClock.uptimeMillis() - startTimeMs

        val event = promoId
        if (event != null && feedbackId != null) {
            eventSink.onLongEvent(
                feedbackId,
                storyPosition,
                timeSpent,
                event
            )
        }
    }

    // getOrNull makes an out-of-range index give null here.
    internal fun currentPack() = draraLia?.getOrNull(storyPackIndex)

    // Unlike currentPack, this requires storyPackIndex to be a valid index whenever draraLia is
    // set.
    private fun currentIds() = draraLia?.get(storyPackIndex)?.ids

    // Requires storyItemPosition to be a valid index whenever the pack has stories; an empty list
    // gives null.
    private fun currentItem() = draraLia?.get(storyPackIndex)?.stories?.let { stories ->
        if (stories.isEmpty()) null else stories[storyState.storyItemPosition]
    }

    // Read on every call, so a change to the holder switches banner behaviour for later loads and
    // events.
    private fun hasBanner() = bannerIdsHolder.ids != null

    // Saves the answer for the current pack and position, then emits a JalleZaItem when the
    // current pack is found in the CMS source. A correct answer then emits the continue signal,
    // and finally the flagged analytics event goes out. Since draraLiaLive2 is only filled on the
    // CMS path, no item is emitted with the flag off.
    fun onQuizAnswerClick(isCorrect: Boolean, innerText: String?, clickedButtonId: String) {
        viewModelScope.launch {

            currentIds()?.let {
                settingsStore.saveSettings(
                    it.campaignId,
                    it.creativeId,
                    storyState.storyItemPosition,
                    clickedButtonId,
                    isCorrect
                )
            }

            // Matches on the pack ids read now, which can differ from those used in saveSettings
            // if navigation happened while saving suspended.
            val packsResult = draraLiaLive2.value
            val storyPack2 = if (packsResult != null && packsResult.isSuccess) {
                (packsResult.value as List<StoryPack2>).firstOrNull { d ->
                    d.campaignId.toInt() == currentPack()?.ids?.campaignId &&
                        d.creativeId.toInt() == currentPack()?.ids?.creativeId
                }
            } else {
                null
            }
            storyPack2?.let {
                val story = it.stories.getOrNull(storyState.storyItemPosition)
                if (story != null) {
                    quizAnswerFlow.emit(
                        JalleZaItem(
                            campaignId = it.campaignId.toInt(),
                            creativeId = it.creativeId.toInt(),
                            story,
                            userAnswer = UserAnswer(componentId = clickedButtonId, isCorrect),
                        )
                    )
                }
            }

            if (isCorrect) {
                // Suspends until collectors take the signal, so the flagged event below waits for
                // it.
                quizContinueFlow.emit(Unit)
            }

            val event = promoId
            val feedbackId = currentIds()?.campaignId
            val screenPosition = storyState.storyItemPosition + 1
            if (event != null && feedbackId != null) {
                eventSink.onFlaggedEvent(
                    event,
                    feedbackId,
                    innerText,
                    isCorrect,
                    screenPosition
                )
            }
        }
    }

    // Reads the pack at the current storyPackIndex, so callers must select the pack first; an
    // index past the stories gives 5000.
    internal fun storyDuration(itemPosition: Int) =
        currentPack()?.stories?.getOrNull(itemPosition)?.duration ?: STORY_DURATION_DEFAULT

    // With the CMS flag, it compares (campaignId, creativeId) widened to Long against
    // trackedPairs; ids 12 and 34 match the pair (12L, 34L). Without the flag, it uses equality in
    // trackedIds, where a null ids matches a null entry.
    internal fun isTracked(ids: Ids?): Boolean = if (promoFlags.isMpSi2StoriesCms()) {
        // ловим пару campaignId + creativeId
        // если хоть одно из значений  = null, будет возвращен false
        val campaignId = ids?.campaignId
        val creativeId = ids?.creativeId
        if (campaignId != null && creativeId != null) {
            trackedPairs.contains(campaignId.toLong() to creativeId.toLong())
        } else {
            false
        }
    } else {
        trackedIds.contains(ids)
    }

    // When this is the current pack, the duration is taken from the new pack's story at the
    // current position, so that pack must have at least that many stories. progressMs is left as
    // it is. Every element of draraLia is then passed through the operator built from storyPack.
    fun updatePack(storyPack: StoryPack) {
        if (currentPack()?.ids == storyPack.ids) {
            storyState =
                storyState.copy(
                    duration = storyPack.stories[storyState.storyItemPosition].duration
                )
        }

        draraLia?.replaceAll(
            StoryPackDeduplicator(storyPack)
        )
    }

    // Ids that differ from the current pack's are ignored for tracking, so a page reporting for
    // another pack does not count as the first open.
    fun onStoryShown(ids: Ids?) {
        val storiesPack = draraLia?.get(storyPackIndex)
        val item = currentItem()

        if (!isDeeplink && item != null)
            item.wasShowed = true

        if (ids != null && ids == storiesPack?.ids && !this.placeViewTracked) {
            this.placeViewTracked = true

            if (isTracked(currentIds())) {
                feedbackEvents.trackPlaceOpen(Place.fromValue(placeValue))
            }
        }
    }

    // The only place storyPackIndex changes. The index must be valid when draraLia is set;
    // duration tracking is sent with the ids widened to Long.
    internal fun selectPack(index: Int) {
        storyPackIndex = index

        draraLia?.get(index)?.ids?.let { ids ->
            feedbackEvents.trackDuration(
                ids.campaignId.toLong(),
                ids.creativeId.toLong()
            )
        }
    }

    // Fires at most once per story item. The item's flag is set whether or not the event could be
    // sent, so a missing promoId also suppresses later sends for that item.
    private fun sendShownEvent() {
        val item = currentItem()
        if (item != null && !item.isShownEventSent) {

            //Аналитика. Отправка события показа сторис
            val event = promoId
            val feedbackId = currentIds()?.campaignId
            val screenPosition = storyState.storyItemPosition + 1
            val name = if (hasBanner()) bannerText else null
            val componentType =
                if (isJalleZa) "Квиз" else if (isTimerStory) "Таймер" else "Обычная"

            if (event != null && feedbackId != null) {
                eventSink.onFullEvent(
                    event,
                    feedbackId,
                    name,
                    componentType,
                    screenPosition
                )
            }

            item.isShownEventSent = true
        }
    }

    // Stops the ticker so it no longer posts progress or advances stories.
    override fun onCleared() {
        super.onCleared()
        updatingJob?.cancel()
    }
}
