package inv.player.presentation.data

/**
 * What the player plays. The constant's name starts the player's analytics event names and travels
 * in the media session extras, where a name that matches none reads back as Unknown.
 */
enum class MediaType {
    Audio,
    Video,
    Unknown,
}
