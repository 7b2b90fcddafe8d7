package vf0

import kotlinx.coroutines.flow.StateFlow

/**
 * The market main screen's error state, as its error view model takes it: true while an error is
 * present.
 */
interface ErrorStateProvider {
    fun observeErrorState(): StateFlow<Boolean>
}
