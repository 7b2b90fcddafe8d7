/*
 * Publishes one promotion state once the session first reports active. Feature flags choose
 * between querying the repository under a timeout and publishing Empty at once. Each outcome goes
 * to both a one-shot LiveData event and a replaying shared flow, so observers of either see the
 * same value.
 */
package inv.feature.promotions.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import app.promotions.flags.FeatureFlags
import inv.core.android.livedata.SingleLiveEvent
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.promotions.model.LoadState
import app.promotions.repository.PromotionRepository
import androidx.lifecycle.viewModelScope
import app.auth3.SessionController
import scopes.ViewModelScopes

class PromotionOnStartViewModel(
    private val connectionChecker: PromotionRepository,
    private val promotionStatus: SessionController,
    private val featureFlags: FeatureFlags,
) : ViewModel() {

    private val _resultEvent = SingleLiveEvent<LoadState>()
    val exposedResultEvent: SingleLiveEvent<LoadState> = _resultEvent

    /**
     * A replay of 1 lets a collector that subscribes after the emission still receive the last
     * published state.
     */
    val resultFlow = MutableSharedFlow<LoadState>(
        replay = 1,
    )

    init {
        viewModelScope.launch {
            promotionStatus.observeActive()
                .filter { it }
                .collectLatest {
                    if (featureFlags.isPromotionsEnabled() && featureFlags.isPromotionOnStartEnabled()) {
                        checkPromotionConnection()
                    } else {
                        _resultEvent.setValue(LoadState.Empty.instance)
                        resultFlow.tryEmit(LoadState.Empty.instance)
                    }

                    // This cancel targets the launch scope, so observation ends after the first
                    // active value and later session changes publish nothing.
                    cancel()
                }
        }
    }

    private suspend fun checkPromotionConnection() {
        val startTime = System.currentTimeMillis()
        // A null result, as when the call exceeds 3500 ms, becomes Empty below and skips the
        // minimum delay.
        val result = withTimeoutOrNull(3500) { connectionChecker.getPromotionState() }
        val elapsedTime = System.currentTimeMillis() - startTime

        // A loaded result is delivered no sooner than 500 ms after the request started
        val remainingDelay = 500 - elapsedTime

        when (result) {
            null -> {
                _resultEvent.setValue(LoadState.Empty.instance)
                resultFlow.tryEmit(LoadState.Empty.instance)
            }

            else -> {

                // Example: a 200 ms response gives remainingDelay 300 and waits 300 ms, while a
                // 700 ms response gives -200 and is delivered at once.
                if (remainingDelay > 0) {
                    delay(remainingDelay)
                }
                _resultEvent.setValue(result)
                resultFlow.tryEmit(result)
            }
        }
    }
}
