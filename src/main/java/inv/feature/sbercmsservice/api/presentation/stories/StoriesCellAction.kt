package inv.feature.sbercmsservice.api.presentation.stories

/**
 * Events that a stories carousel sends to its section by name: SCROLL carries the place and the
 * carousel's saved scroll state.
 */
enum class StoriesCellAction {
    SCROLL,
}
