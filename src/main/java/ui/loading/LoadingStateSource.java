/*
 * Exposes a StateFlow of loading status plus a retry action.
 */
package ui.loading;

import kotlinx.coroutines.flow.StateFlow;

public interface LoadingStateSource {
    StateFlow<Boolean> loadingState();

    void retry();
}
