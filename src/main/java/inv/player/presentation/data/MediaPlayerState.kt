package inv.player.presentation.data

/**
 * The player's playback state as read from the media session. PlayerStateMappers.toViewState picks
 * the view state by this order, so the first seven keep their places.
 */
enum class MediaPlayerState {
    PLAYER_PLAY,
    PLAYER_PAUSE,
    PLAYER_STOP,
    PLAYER_END,
    PLAYER_ERROR,
    PLAYER_LOADING,
    PLAYER_NONE,
    PLAYER_COMPLETED,
    PLAYER_RELEASED,
}
