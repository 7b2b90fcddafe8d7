/*
 * Binds a request so the repository's getInstrumentCompositesTransient can be invoked later
 * without arguments, returning its result.
 */
package share.instrument.data.repository

import inv.network.apollo.request.InvInstrumentsRq

internal class InstrumentCompositesTransientCall(
    private val repository: InstrumentsRepository,
    private val request: InvInstrumentsRq,
) {
    suspend operator fun invoke() = with(repository) {
        getInstrumentCompositesTransient(request)
    }
}
