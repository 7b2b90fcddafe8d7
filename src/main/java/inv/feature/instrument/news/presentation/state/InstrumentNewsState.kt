package inv.feature.instrument.news.presentation.state

/**
 * The instrument news list's state: the first page loading, a further page loading, the first
 * page shown, a further page added, or an error, full-screen while nothing is shown and a
 * snackbar once items are.
 */
sealed class InstrumentNewsState(val type: StateType) {

    enum class StateType {
        LOADING,
        IDLE,
        ERROR,
    }

    /** The first page is loading; the list shows placeholders. */
    object InitialLoadingState : InstrumentNewsState(StateType.LOADING)

    /** A further page is loading under the items shown. */
    object LoadingState : InstrumentNewsState(StateType.LOADING)

    /** The first page is shown; [isLast] when no page follows. */
    data class InitedState(val isLast: Boolean) : InstrumentNewsState(StateType.IDLE)

    /** [items] were added after those shown; [isLast] when no page follows. */
    data class NewDataState(val items: List<Any?>, val isLast: Boolean) : InstrumentNewsState(StateType.IDLE)

    /** Nothing could be shown: [error] takes the whole list. */
    data class ErrorState(val error: Throwable) : InstrumentNewsState(StateType.ERROR)

    /** A further page failed: the items shown stay and [error] is reported beside them. */
    data class ShowSnackbarErrorState(val error: Throwable) : InstrumentNewsState(StateType.ERROR)
}
