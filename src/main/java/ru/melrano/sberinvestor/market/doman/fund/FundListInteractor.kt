/*
 * Builds the fund list from the repository's ETF main-type instruments and splits them by whether
 * their ticker and class code appear in the BPIF config. The config result is read once as a flow.
 * Each instrument result is then shaped by the requested FundType: thematic funds may lead the ALL
 * list, while the PIF and ETF lists draw only from the rest. instruments copies fundType once and
 * reloads with actual = true.
 */
package ru.melrano.sberinvestor.market.doman.fund

import bpifsorting.sortByBpif
import inv.library.config.api.domain.model.BpifConfig
import inv.network.entity.enums.DictionaryInstrumentTypeName
import inv.network.entity.enums.FundType
import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.toMainType
import inv.network.entity.instrument.Instrument
import inv.util.extension.mapResult
import inv.util.result.InvestorResult
import instrumentinfo.InstrumentInfo
import instruments.InstrumentSource
import keys.InstrumentKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import app.settings.market.MarketRefreshConfig
import portfolios.ReadyPortfoliosChecker
import app.sync.QualificationChecker
import ru.melrano.sberinvestor.market.data.BpifRepository
import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper
import ru.melrano.sberinvestor.market.doman.toInstrumentsFlow
import app.auth3.SessionController
import share.instrument.data.repository.InstrumentsRepository
import share.instrument.domain.getInstrumentsLoadingFlow

internal class FundListInteractor(
    private val instrumentsRepository: InstrumentsRepository,
    private val bpifRepository: BpifRepository,
    private val filteringHelper: InstrumentsFilteringHelper,
    private val qualificationChecker: QualificationChecker,
    private val activityChecker: SessionController,
    private val updateProvider: MarketRefreshConfig,
    private val featureToggles: ReadyPortfoliosChecker,
) : InstrumentSource {

    /**
     * Flows already returned keep the value they were built with, and only later calls see a
     * change.
     */
    var fundType: FundType = FundType.ALL

    // Фонды из конфигурации БПИФов отделяются от остальных и, при включённом флаге, идут первыми
    private fun getDataFlow(
        fundType: FundType,
        actual: Boolean,
    ): Flow<InvestorResult<List<InstrumentInfo>>> = (bpifRepository::getBpif)
        .asFlow()
        .flatMapConcat { config ->
            val bpifConfig = when (config) {
                is InvestorResult.Success -> config.data
                is InvestorResult.Loading -> config.data
                is InvestorResult.Error -> null
            } ?: BpifConfig.EMPTY
            // Success and Loading both supply their data, and an Error or missing data falls back
            // to BpifConfig.EMPTY. On a duplicate key associate keeps the later name, though only
            // the keys are used below.
            val bpifByTicker = bpifConfig.bpif.associate { bpif ->
                InstrumentKeys.of(bpif.ticker, bpif.classcode) to bpif.name
            }
            instrumentsRepository
                .getInstrumentsByMainType(
                    InstrumentType.ETF.toMainType(),
                    actual,
                    qualificationChecker.isQualified(),
                    false,
                    activityChecker.isActive(),
                )
                .mapResult { funds ->
                    val isThematicKey = { key: String ->
                        key in bpifByTicker
                    }
                    // A fund lands under true when its ticker and class code match a config entry,
                    // so with one matching fund out of three, funds2 maps true to one fund and
                    // false to two.
                    val funds2 = funds.groupBy { fund ->
                        val key = fund.instrument.run { InstrumentKeys.of(ticker, classcode) }
                        isThematicKey(key)
                    }
                    // orEmpty covers the case where every fund falls on one side, since groupBy
                    // then has no entry for the other key.
                    val (thematic, classic) = funds2[true].orEmpty() to funds2[false].orEmpty()

                    when (fundType) {
                        FundType.ALL -> {
                            // With the toggle on, thematic funds come first in the order
                            // sortByBpif gives them, followed by classic funds in repository
                            // order. With it off, the list is returned unchanged, thematic funds
                            // included.
                            if (featureToggles.isEnabled()) {
                                thematic.sortByBpif(bpifConfig) + classic
                            } else {
                                funds
                            }
                        }

                        // Thematic funds are excluded here even if their type name contains the
                        // PPIF value, and the match is by substring, not equality.
                        FundType.PIF -> {
                            classic.filter { fund ->
                                fund.instrument.typeName.contains(DictionaryInstrumentTypeName.PPIF.value)
                            }
                        }

                        // The same substring rule applies with the ETF value, again only among
                        // classic funds.
                        FundType.ETF -> {
                            classic.filter { fund ->
                                val instrument = fund.instrument;
                                val typeName = instrument.typeName;
                                val bpifValue = DictionaryInstrumentTypeName.ETF.value;
                                typeName.contains(bpifValue)
                            }
                        }

                        else -> {
                            // Any other FundType gets every classic fund without a type check.
                            classic
                        }
                    }
                }
        }

    override fun getInstruments(): Flow<InvestorResult<List<Instrument>>> = getDataFlow(
        fundType,
        false,
    ).toInstrumentsFlow()

    /**
     * The refresh period is read once here, and reloads pass actual = true, unlike getInstruments
     * and observeResults.
     */
    override fun instruments(): Flow<InvestorResult<List<InstrumentInfo>>> {
        // Тип фонда фиксируется на момент вызова
        val fundType = fundType
        val marketRefreshPeriod = updateProvider.getMarketRefreshPeriod()
        return getInstrumentsLoadingFlow(marketRefreshPeriod) {
            getDataFlow(fundType, true)
        }
    }

    override fun observeResults(): Flow<InvestorResult<Int>> = filteringHelper.getFilteringCounter(
        getDataFlow(fundType, false),
    )
}
