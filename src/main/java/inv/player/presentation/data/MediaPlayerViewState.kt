package inv.player.presentation.data

/**
 * What the player's controls show.
 */
enum class MediaPlayerViewState {
    VIEW_PLAY,
    VIEW_PAUSE,
    VIEW_STOP,
    VIEW_ERROR,
    VIEW_LOADING,
}
