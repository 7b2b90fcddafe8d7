package inv.feature.instrument.data.impl.domain

import app.analytics11.SessionLoader
import logging.Logger2
import app.instrument4.CurrencyBanner
import instruments.stub.InstrumentSource
import kotlin.coroutines.cancellation.CancellationException

internal class CurrencyBannerInteractorImpl(private val repository: InstrumentSource) : SessionLoader {
    /**
     * Any failure other than cancellation is logged and returned as null instead of reaching the caller.
     */
    override suspend fun loadSession(bundle: String): CurrencyBanner? = try {
        repository.fetchInstrument(bundle)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Logger2.root.errorWithThrowable(e, "Exception occurred during load currency banner")
        null
    }
}
