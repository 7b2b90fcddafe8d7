package inv.feature.feed.main.impl.presentation.model.state

/**
 * Load state of the main feed; type tells a running load from a finished one.
 */
sealed class FeedState(val type: StateType) {
    enum class StateType { LOADING, DONE, ERROR }

    /** Nothing requested yet. */
    object IdleState : FeedState(StateType.DONE)

    object LoadingState : FeedState(StateType.LOADING)

    /** Filters were reloaded and differ from before; the feed reloads. */
    object FilterChangedState : FeedState(StateType.LOADING)

    /** Filters were reloaded and are the same. */
    object UnchangedState : FeedState(StateType.DONE)

    data class ReadyState(val hasMore: Boolean) : FeedState(StateType.DONE)

    data class AppendedState(
        val childItems: List<Any>,
        val hasMore: Boolean,
    ) : FeedState(StateType.DONE)

    /** Failure under the items shown. */
    data class FailureState(val exception: Throwable) : FeedState(StateType.ERROR)

    /** Failure with no items shown. */
    data class ErrorState(val exception: Throwable) : FeedState(StateType.ERROR)

    /** The filters leave the feed empty. */
    data class EmptyFilteredState(val exception: Throwable) : FeedState(StateType.ERROR)
}
