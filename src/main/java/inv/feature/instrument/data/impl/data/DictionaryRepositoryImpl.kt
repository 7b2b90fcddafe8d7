package inv.feature.instrument.data.impl.data

import app.analytics11.ItemLister
import app.instrument.convert.SberBpifMapper
import app.instrument4.SberFund
import remote.FundsSource
import app.settings.DeviceInfoSource
import stream.StreamRunner

/**
 * Loads the funds from the configured path and converts them to [SberFund].
 */
internal class DictionaryRepositoryImpl(
    private val configProvider: DeviceInfoSource,
    private val fundsSource: FundsSource,
    private val converter: SberBpifMapper,
    private val dispatcher: StreamRunner,
) : ItemLister {

    override suspend fun getSberFunds(): List<SberFund> {
        // The path is read on every call, so an environment change applies to the next load.
        val fundsUrl = configProvider.environment.config.fundsPath()
        // Only the fetch goes through the runner; conversion runs in the caller's context.
        val bpifs = dispatcher.execute { fundsSource.fetchFunds(fundsUrl) }
        return converter.convertAll(bpifs)
    }
}
