package inv.player.presentation.data

/**
 * Playback speeds in the order the speed button cycles through them; value is the player's rate.
 */
enum class MediaPlayerSpeed(@JvmField val value: Float) {
    SPEED_1X(1f),
    SPEED_1_25X(1.25f),
    SPEED_1_5X(1.5f),
    SPEED_2X(2f),
}
