package inv.feature.instrument.history.presentation

import androidx.lifecycle.viewModelScope
import instrument.actions.InstrumentActionsStateHolder
import kotlinx.coroutines.launch

/**
 * Starts loading the stop-loss block of the instrument's history tab in the holder's scope; a
 * failure reaches the holder's state through its exception handler.
 */
internal fun InstrumentActionsStateHolder.loadInstrumentStopLossState(instrumentId: String) {
    viewModelScope.launch(exceptionHandler) {
        LoadInstrumentStopLossState(this@loadInstrumentStopLossState, instrumentId)()
    }
}
