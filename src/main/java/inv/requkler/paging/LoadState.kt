/*
 * States for paging; Idle records whether the final page has been reached.
 */
package inv.requkler.paging

sealed class LoadState {
    object Initial : LoadState()
    object Done : LoadState()
    object Loading : LoadState()

    data class Idle(val endReached: Boolean) : LoadState()
    data class Error(val error: Throwable, val message: CharSequence?) : LoadState()
}
