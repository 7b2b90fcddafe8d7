/*
 * Supplies the instruments named in the config returned by BpifRepository. getBpifsInternal loads
 * that config, turns its ticker and class code pairs into short instrument keys, asks the
 * repository for full instrument data and sorts the result by the config. instruments() wraps this
 * in a refreshing flow that bypasses the cache, while observeResults and getInstruments use cached
 * data.
 */
package ru.melrano.sberinvestor.market.doman.bpif

import bpifsorting.sortByBpif
import app.instrument5.InstrumentInfo2
import instruments.InstrumentSource
import inv.network.apollo.request.InvInstrumentsRq
import inv.network.entity.instrument.InstrumentShort
import inv.util.extension.mapResult
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.settings.market.MarketRefreshConfig
import app.sync.QualificationChecker
import ru.melrano.sberinvestor.market.data.BpifRepository
import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper
import ru.melrano.sberinvestor.market.doman.toInstrumentsFlow
import app.auth3.SessionController
import share.instrument.data.repository.InstrumentsRepository
import share.instrument.domain.getInstrumentsLoadingFlow

class BpifListInteractor(
        private val bpifRepository: BpifRepository,
        private val instrumentsRepository: InstrumentsRepository,
        val filteringHelper: InstrumentsFilteringHelper,
        val qualificationChecker: QualificationChecker,
        val activityChecker: SessionController,
        private val updateSource: MarketRefreshConfig
) : InstrumentSource {

    override fun instruments(): Flow<InvestorResult<List<InstrumentInfo2>>> {
        return getInstrumentsLoadingFlow(updateSource.marketRefreshPeriod) {
            getBpifsInternal(true)
        }
    }

    override fun observeResults(): Flow<InvestorResult<Int>> {
        val instruments = getBpifsInternal(false)
        return filteringHelper.getFilteringCounter(instruments)
    }

    override fun getInstruments() = getBpifsInternal(false).toInstrumentsFlow()

    private fun getBpifsInternal(bypassCache: Boolean): Flow<InvestorResult<List<InstrumentInfo2>>> = flow {
        // The config is fetched each time this flow is collected, not when getBpifsInternal is
        // called.
        val bpifResult = bpifRepository.getBpif()
        // A config error is emitted as the only value and ends the flow, so no instrument request
        // is made.
        if (bpifResult is InvestorResult.Error) {
            emit(bpifResult)
            return@flow
        }
        val bpifConfig = bpifResult.getOrThrow()
        // associate keeps one entry per ticker, so if two entries share a ticker, the later class
        // code wins and only one key is sent.
        val tickerClassCodePairs = bpifConfig.bpif.associate {
            it.ticker to it.classcode
        }
        val instruments = tickerClassCodePairs.map { (ticker, classcode) ->
            InstrumentShort(classcode, ticker = ticker)
        }
        // Qualification and activity are read here during collection, whereas the bond interactor
        // reads them when its flow is built.
        val mapped = instrumentsRepository.getInstrumentsWithValue(
                InvInstrumentsRq(keys = instruments),
                bypassCache,
                qualificationChecker.isQualified(),
                false,
                activityChecker.isActive()
        ).mapResult {
            // The same config that chose the instruments orders each successful result.
            it.sortByBpif(bpifConfig)
        }
        emitAll(mapped)
    }
}
