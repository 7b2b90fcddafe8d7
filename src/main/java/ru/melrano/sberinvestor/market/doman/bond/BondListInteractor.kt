/*
 * Supplies bond instruments for a market list, narrowed to the selected bond kind. Every
 * InstrumentSource method goes through getBondsInternal, which loads all bonds from the repository
 * and keeps those whose type name matches the kind. instruments() wraps it in a periodically
 * refreshing loading flow that bypasses the cache, while observeResults and getInstruments read
 * cached data.
 */
package ru.melrano.sberinvestor.market.doman.bond

import app.instrument5.InstrumentInfo2
import instruments.InstrumentSource
import inv.network.entity.enums.BondType
import inv.network.entity.enums.DictionaryInstrumentTypeName
import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.MainType
import inv.network.entity.enums.toMainType
import inv.util.extension.mapResult
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import app.settings.market.MarketRefreshConfig
import portfolio.ReadyPortfoliosChecker
import app.sync.QualificationChecker
import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper
import ru.melrano.sberinvestor.market.doman.toInstrumentsFlow
import app.auth3.SessionController
import share.instrument.data.repository.InstrumentsRepository
import share.instrument.domain.getInstrumentsLoadingFlow

class BondListInteractor(
        private val instrumentsRepository: InstrumentsRepository,
        private val filteringHelper: InstrumentsFilteringHelper,
        private val qualificationChecker: QualificationChecker,
        private val activityChecker: SessionController,
        private val updateStatusSource: MarketRefreshConfig,
        private val iosAvailability: ReadyPortfoliosChecker
) : InstrumentSource {

    /**
     * Read whenever a flow is built, so set it before calling instruments(), observeResults() or
     * getInstruments(); later changes do not affect flows already returned.
     */
    var bondType: BondType = BondType.ALL

    override fun instruments(): Flow<InvestorResult<List<InstrumentInfo2>>> {
        // Captured once so every refresh of the loading flow filters by the same kind, even if
        // bondType changes afterwards.
        val currentBondType = bondType
        return getInstrumentsLoadingFlow(
                updateStatusSource.marketRefreshPeriod
        ) {
            getBondsInternal(currentBondType, true)
        }
    }

    override fun observeResults(): Flow<InvestorResult<Int>> {
        val instruments = getBondsInternal(bondType, false)
        return filteringHelper.getFilteringCounter(instruments)
    }

    override fun getInstruments() = getBondsInternal(bondType, false).toInstrumentsFlow()

    fun getBondsInternal(bondType: BondType, bypassCache: Boolean): Flow<InvestorResult<List<InstrumentInfo2>>> {
        // When IOS bonds are unavailable, the flow completes without emitting, so collectors get
        // neither a list nor an error.
        if (bondType == BondType.IOS && !iosAvailability.isAvailable()) {
            return emptyFlow()
        }
        // Qualification and session activity are read once here, when the flow is built, not each
        // time it is collected.
        val instruments = instrumentsRepository.getInstrumentsByMainType(
                InstrumentType.BOND.toMainType(),
                bypassCache,
                qualificationChecker.isQualified(),
                false,
                activityChecker.isActive()
        )

        return instruments.mapResult {
            it.filter { instrumentInfo ->
                val typeName = instrumentInfo.instrument.typeName
                val mainTypeName = instrumentInfo.instrument.mainTypeName
                // Matching is by substring, so OFZ keeps any bond whose typeName contains the
                // government bond name; only EUR checks mainTypeName instead.
                when (bondType) {
                    BondType.ALL -> true
                    BondType.OFZ -> typeName.contains(DictionaryInstrumentTypeName.GOV_BOND.value)
                    BondType.REG -> typeName.contains(DictionaryInstrumentTypeName.REG_BOND.value)
                    BondType.CORPORATE -> typeName.contains(DictionaryInstrumentTypeName.CORP_BOND.value)
                    BondType.IOS -> typeName.contains(DictionaryInstrumentTypeName.IOS_BOND.value)
                    BondType.EUR -> mainTypeName.contains(MainType.EUR_BOND.value)
                }
            }
        }
    }
}
