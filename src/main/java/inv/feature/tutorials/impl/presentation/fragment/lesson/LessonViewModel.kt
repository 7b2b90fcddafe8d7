/*
 * Backs a lesson screen: it loads a lesson through the repository into LiveData, plays media, and
 * sends feedback and analytics events. The isVideo flag is fixed at construction and splits most
 * methods into a video branch, which works through the MediaPlayerController, and a podcast
 * branch, which drives a MediaPlayer held by the PodcastPlayer. Podcast progress is kept in the
 * PodcastPlayer's state LiveData, which moves between LOADING, PLAY, PAUSE, STOP, COMPLETE and
 * NO_PODCAST, set here and by the prepared, error and completion listeners. preparePodcast reads
 * the podcast url from the loaded lesson, so it only does useful work after loadLesson has
 * succeeded.
 */
package inv.feature.tutorials.impl.presentation.fragment.lesson

import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.education.analytics.EducationEvents
import app.features.FeatureToggles
import app.instrument.player.MediaPlayerController
import app.instrument.player.MediaPlayerController.PlayerCallback
import app.lesson.LessonModel
import app.lesson.LessonVideoSource
import mapper.LessonMapper
import repository.LessonRepository
import podcast.player.PodcastCompletionListener
import podcast.player.PodcastErrorListener
import podcast.player.PodcastPlayer
import podcast.player.PodcastPreparedListener
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.peldeza.api.domain.model.FeedbackType.IS_LISTENED
import inv.feature.peldeza.api.domain.model.FeedbackType.IS_READ
import inv.feature.peldeza.api.domain.model.FeedbackType.IS_WATCHED
import inv.feature.tutorials.impl.presentation.fragment.lesson.model.PageType
import inv.feature.tutorials.impl.presentation.fragment.lesson.model.PodcastState
import inv.feature.tutorials.impl.presentation.fragment.lesson.model.PodcastState.COMPLETE
import inv.feature.tutorials.impl.presentation.fragment.lesson.model.PodcastState.LOADING
import inv.feature.tutorials.impl.presentation.fragment.lesson.model.PodcastState.NO_PODCAST
import inv.feature.tutorials.impl.presentation.fragment.lesson.model.PodcastState.PAUSE
import inv.feature.tutorials.impl.presentation.fragment.lesson.model.PodcastState.PLAY
import inv.feature.tutorials.impl.presentation.fragment.lesson.model.PodcastState.STOP
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch

/**
 * The String tutorialId given here is only passed to analytics; loadLesson takes its own nullable
 * Int tutorialId for the repository call.
 */
class LessonViewModel(
    private val lessonRepository: LessonRepository,
    val analytics: EducationEvents,
    internal val videoPlayer: MediaPlayerController,
    internal val featureToggles: FeatureToggles,
    private val lessonMapper: LessonMapper,
    private val tutorialId: String?
) : ViewModel() {

    var isReadFeedbackSent = false

    var lessonId: Int? = null
        private set

    private val podcastPlayer = PodcastPlayer()

    /**
     * Both toggles are read once, so a toggle that changes later has no effect on an existing
     * instance.
     */
    val isVideo = featureToggles.isLessonVideoEnabled()
    val isAutoPlay = featureToggles.isTextBookVideoPlayerModeEnabled()

    /**
     * In video mode the state is a separate LiveData that stays at NO_PODCAST; otherwise it is the
     * player's own state view, so changes made by the podcast listeners show up to observers.
     */
    val podcastState: MutableLiveData<PodcastState> = when {
        isVideo -> MutableLiveData(NO_PODCAST)
        else -> podcastPlayer.getStateView()
    }

    internal val lessonState = MutableLiveData<LessonModel>()
    val lessonStateView: LiveData<LessonModel> = lessonState

    /**
     * Registered with the video controller in loadLesson when isVideo is set.
     */
    private val videoListener = object : PlayerCallback {
        override fun onCompleted() = handlePlayCompletion()
    }

    /**
     * In video mode this sends IS_LISTENED for the loaded lesson, and sends nothing if no lesson
     * is loaded; in podcast mode it resets playback to the start through stopPodcast.
     */
    fun handlePlayCompletion() {
        when {
            isVideo -> lessonStateView.value?.lessonVO?.let {
                viewModelScope.launch {
                    lessonRepository.sendFeedback(it.lessonId, IS_LISTENED)
                }
            }

            else -> stopPodcast()
        }
    }

    val durationTypedValue: Duration
        get() = duration.toDuration(DurationUnit.MILLISECONDS)
    /**
     * The value is in milliseconds and is 0 in video mode, when there is no MediaPlayer, or when
     * the podcast is not active; for example, 90000 gives a durationTypedValue of 1m 30s.
     */
    val duration: Int
        get() = when {
            isVideo -> 0
            else -> {
                podcastPlayer.getMediaPlayer()?.let {
                    if (podcastPlayer.isPodcastActive()) {
                        it.duration
                    } else 0
                } ?: 0
            }
        }
    val currentPositionTypedValue: Duration
        get() = currentPosition.toDuration(DurationUnit.MILLISECONDS)
    /**
     * Falls back to 0 under the same conditions as duration, so the two values always come from
     * the same player state.
     */
    val currentPosition: Int
        get() = when {
            isVideo -> 0
            else -> {
                podcastPlayer.getMediaPlayer()?.let {
                    if (podcastPlayer.isPodcastActive()) {
                        it.currentPosition
                    } else 0
                } ?: 0
            }
        }

    /**
     * openVideo posts the source that the screen should open here.
     */
    internal val mutableEvents = SingleLiveEvent<LessonVideoSource>()
    val events: SingleLiveEvent<LessonVideoSource> = mutableEvents

    /**
     * A LinkedHashMap, so the PageType keys keep the order in which they were inserted.
     */
    internal val entries = LinkedHashMap<PageType, Int>()

    fun loadLesson(tutorialId: Int?, topicId: String?) {
        // Any earlier podcast is torn down first so it cannot keep playing over the newly loaded
        // lesson.
        releasePlayer()
        if (isVideo) videoPlayer.addListener(videoListener)
        viewModelScope.launch {
            // An empty LessonModel is published before the fetch, so observers see neither the old
            // lesson nor an error while loading.
            lessonState.value = LessonModel()
            // Cancellation is rethrown, every other failure becomes an error state
            val result = try {
                Result.success(lessonRepository.getLessonData(tutorialId, topicId))
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                Result.failure(error)
            }
            // On success the raw lesson id is stored and the mapped view object is published
            // before the shown event is logged.
            result.onSuccess { lesson ->
                lessonId = lesson.id
                lessonState.value = LessonModel(
                    lessonVO = lesson.run { lessonMapper.convert(lesson) }
                )
                analytics.logLessonShown(
                    lesson.id,
                    this@LessonViewModel.tutorialId,
                    topicId,
                    lesson.header
                )
            }
            // Failures are logged with both the nullable Int id and the constructor's String id,
            // then published as an error model.
            result.onFailure { throwable ->
                analytics.logLessonError(tutorialId, topicId, throwable, this@LessonViewModel.tutorialId)
                lessonState.value = LessonModel(error = throwable)
            }
        }
    }

    /**
     * Pausing only works from PLAY. The completion listener is removed here and attached again in
     * resumePodcast.
     */
    fun pausePodcast() {
        when {
            isVideo -> Unit
            podcastPlayer.getState().value == PLAY -> {
                podcastPlayer.getMediaPlayer()?.pause()
                podcastPlayer.getMediaPlayer()?.setOnCompletionListener(null)
                podcastPlayer.getState().value = PAUSE
            }
            else -> Unit
        }
    }

    fun resumePodcast() {
        when {
            isVideo -> Unit
            // Resuming is allowed from STOP or PAUSE; after stopPodcast the position is 0, so
            // resuming from STOP plays from the beginning.
            podcastPlayer.getState().value == STOP || podcastPlayer.getState().value == PAUSE -> {
                podcastPlayer.getState().value = PLAY
                podcastPlayer.getMediaPlayer()?.start()
                podcastPlayer.getMediaPlayer()?.setOnCompletionListener(PodcastCompletionListener(podcastPlayer))
            }
            else -> Unit
        }
    }

    /**
     * In video mode this only pauses the controller. In podcast mode nothing happens unless a
     * MediaPlayer exists; otherwise the player and its source are cleared and the state returns to
     * NO_PODCAST.
     */
    fun releasePlayer() {
        when {
            isVideo -> videoPlayer.pause()
            else -> {
                podcastPlayer.getMediaPlayer()?.let {
                    it.stop()
                    podcastPlayer.getMediaPlayer()?.release()
                    podcastPlayer.setMediaPlayer(null)
                    podcastPlayer.setSource(null)
                    podcastPlayer.getState().value = NO_PODCAST
                }
            }
        }
    }

    fun stopPodcast() {
        when {
            isVideo -> Unit
            podcastPlayer.getState().value == PLAY || podcastPlayer.getState().value == PAUSE || podcastPlayer.getState().value == COMPLETE -> {
                // The code pauses and seeks to 0 and does not call MediaPlayer.stop, because a
                // stopped MediaPlayer must be prepared again before start, and resumePodcast only
                // calls start.
                podcastPlayer.getMediaPlayer()?.pause()
                podcastPlayer.getMediaPlayer()?.seekTo(0)
                podcastPlayer.getMediaPlayer()?.setOnCompletionListener(null)
                podcastPlayer.getState().value = STOP
            }
            else -> Unit
        }
    }

    fun preparePodcast() = try {
        when {
            isVideo -> Unit
            else -> {
                // The source comes from the currently loaded lesson, so it is null when called
                // before loadLesson has finished.
                podcastPlayer.setSource(lessonStateView.value?.lessonVO?.podcastUrl)
                when {
                    // A null or empty url leaves no player to create; the state goes straight to
                    // NO_PODCAST.
                    podcastPlayer.getSource().isNullOrEmpty() -> {
                        podcastPlayer.getState().value = NO_PODCAST
                    }
                    else -> {
                        podcastPlayer.setAudioAttributes(
                            AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .build()
                        )
                        // Any previous MediaPlayer is released before it is replaced, so only one
                        // native player is held at a time.
                        podcastPlayer.getMediaPlayer()?.release()
                        podcastPlayer.setMediaPlayer(MediaPlayer().apply {
                            setAudioAttributes(podcastPlayer.getAudioAttributes())
                            setDataSource(podcastPlayer.getSource())
                            setOnPreparedListener(PodcastPreparedListener(podcastPlayer))
                            setOnErrorListener(PodcastErrorListener(podcastPlayer))
                            // LOADING is set before prepareAsync; after that,
                            // PodcastPreparedListener or PodcastErrorListener move the state on.
                            podcastPlayer.getState().value = LOADING
                            prepareAsync()
                        })
                    }
                }
            }
        }
    } catch (error: Throwable) {
        throw error
    }

    /**
     * Returns null until a lesson has loaded successfully.
     */
    fun getLessonTitle() = lessonState.value?.lessonVO?.title

    /**
     * Opens the lesson's video: a video file plays in the app's player, any other link goes to the
     * browser. Nothing is sent without a loaded lesson and its video url.
     */
    fun openVideo() {
        val lesson = lessonState.value?.lessonVO ?: return
        val videoUrl = lesson.videoUrl?.takeIf { it.isNotEmpty() } ?: return
        analytics.logLessonVideoClick(lesson.lessonId)
        // Only an isVideoFile value of exactly true selects the in-app player; false or null sends
        // the link to the browser.
        mutableEvents.value = if (lesson.isVideoFile == true) {
            LessonVideoSource.PlayerSource(videoUrl, lesson.title)
        } else {
            LessonVideoSource.BrowserSource(videoUrl)
        }
    }

    /**
     * Feedback goes to the id the caller passes in, not to the stored lessonId.
     */
    fun handleVideoWatchedEvent(videoId: Int) {
        viewModelScope.launch {
            lessonRepository.sendFeedback(videoId, IS_WATCHED)
        }
    }

    /**
     * Sends on every call when a lesson is loaded; this method neither reads nor sets
     * isReadFeedbackSent.
     */
    fun sendIsReadFeedback() {
        lessonStateView.value?.lessonVO?.let {
            viewModelScope.launch {
                lessonRepository.sendFeedback(it.lessonId, IS_READ)
            }
        }
    }
}
