package inv.feature.sbercmsservice.api.presentation.stories

/**
 * Which story preview design a pack is shown with; parcelled by name.
 */
enum class StoryPreviewVersion {
    OLD,
    NEW,
    NEW2022
}
