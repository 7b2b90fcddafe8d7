package inv.feature.feed.main.impl.presentation.model.state

/**
 * Load state of a secondary (source or type) feed; type tells a running load from a finished one.
 */
sealed class FeedSecondaryState(val type: StateType) {
    enum class StateType { LOADING, DONE, ERROR }

    /** First load with nothing to show. */
    object Empty : FeedSecondaryState(StateType.LOADING)

    /** Reload showing the items from before it. */
    object Cached : FeedSecondaryState(StateType.LOADING)

    /** Next page loading under the items shown. */
    object Refreshing : FeedSecondaryState(StateType.LOADING)

    data class Loaded(val isLastPage: Boolean) : FeedSecondaryState(StateType.DONE)

    data class Appended(
        val insertElements: List<Any>,
        val isLastPage: Boolean,
    ) : FeedSecondaryState(StateType.DONE)

    data class FullScreenError(val exception: Throwable) : FeedSecondaryState(StateType.ERROR)

    data class InlineError(val exception: Throwable) : FeedSecondaryState(StateType.ERROR)
}
