package inv.feature.infoservice.sollevel.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.selection.SelectionMarketData

internal abstract class BaseSolleVelViewModel : ViewModel() {
    private fun startUpdateMarketData(
        onSuccess: (SelectionMarketData) -> Unit,
        onError: (Throwable) -> Unit,
        withDelay: Boolean,
    ) {
        viewModelScope.launch {
            // With withDelay the first request comes 15 s after launch instead of at once.
            if (withDelay) {
                delay(15000L)
            }
            // Requests market data again every 15 seconds and emits each non-null result
            val flow = flow {
                // Loops until the launched coroutine is cancelled; viewModelScope cancels it when
                // the ViewModel is cleared.
                while (true) {
                    val result: Result<SelectionMarketData>? = getMarketData()
                    if (result != null) {
                        emit(result)
                    }
                    delay(15000L)
                }
            }

            flow.collect(Collector(onSuccess, this@BaseSolleVelViewModel, onError))
        }
    }
}
