/*
 * Polls the repository for one instrument at a fixed interval and emits each result as a cold
 * flow. Success and loading payloads are reduced to the instrument's step, which becomes null when
 * it fails isValid.
 */
package share.instrument.domain.interactor

import decimals.isValid
import inv.network.entity.instrument.Instrument
import inv.util.result.InvestorResult
import kotlin.time.Duration
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

@JvmName("instrumentPriceValue")
internal fun InstrumentPriceInteractor.instrumentPriceValue(
    instrument: Instrument,
    interval: Duration
): Flow<InvestorResult<*>> = flow {
    // The loop ends only when the collecting coroutine is cancelled; the first request runs at
    // once, without waiting.
    while (currentCoroutineContext().isActive) {
        // Only a valid price step is kept; errors are passed through unchanged
        emit(
            when (val result = repository.getInstrumentById(instrument.id)) {
                is InvestorResult.Success -> InvestorResult.Success(
                    result.code,
                    result.data.step.takeIf { it.isValid() }
                )
                is InvestorResult.Loading -> InvestorResult.Loading(
                    result.data?.step?.takeIf { it.isValid() }
                )
                is InvestorResult.Error -> result
            }
        )
        // delay also checks for cancellation, so a cancelled collector stops between polls rather
        // than after another request.
        delay(interval)
    }
}
