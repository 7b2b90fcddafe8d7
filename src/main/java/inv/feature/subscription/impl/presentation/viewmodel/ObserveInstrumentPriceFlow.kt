/*
 * Builds the instrument price stream. It requests a price once when collection starts and again on
 * each priceRefresh signal. flatMapLatest cancels the previous request's flow when a new signal
 * arrives.
 */
package inv.feature.subscription.impl.presentation.viewmodel

import inv.network.apollo.response.InvInstrumentShort
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import share.instrument.domain.interactor.InstrumentPriceInteractor

internal fun SubscriptionViewModel.observeInstrumentPriceFlow(instrument: InvInstrumentShort) = priceRefresh.onStart {
    emit(Unit)
}.flatMapLatest {
    InstrumentPriceInteractor.instrumentPriceValue(instrumentPriceInteractor, instrument)
}
