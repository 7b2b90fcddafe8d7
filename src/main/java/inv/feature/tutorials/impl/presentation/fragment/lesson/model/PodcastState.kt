package inv.feature.tutorials.impl.presentation.fragment.lesson.model

/**
 * State of a lesson's audio player: nothing to play, preparing, playing, paused, stopped, played to
 * the end, or failed.
 */
enum class PodcastState {
    NO_PODCAST,
    LOADING,
    PLAY,
    PAUSE,
    STOP,
    COMPLETE,
    ERROR,
}
