package ru.melrano.sberinvestor.market.doman.difficult

import app.callback2.ViewFinder
import app.instrument5.InstrumentInfo2
import instruments.InstrumentSource
import inv.network.apollo.request.InvInstrumentsRq
import inv.network.entity.instrument.validName
import inv.util.extension.mapResult
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import app.settings.market.MarketRefreshConfig
import app.sync.QualificationChecker
import ru.melrano.sberinvestor.market.doman.toInstrumentsFlow
import app.auth3.SessionController
import share.instrument.data.repository.InstrumentsRepository
import share.instrument.domain.getInstrumentsLoadingFlow

class DifficultInstrumentListInteractor(
    val instrumentsRepository: InstrumentsRepository,
    val qualifiedChecker: QualificationChecker,
    val activityChecker: SessionController,
    val userSession: MarketRefreshConfig,
) : InstrumentSource {

    /**
     * Read when the request is built, so set it before calling instruments or getInstruments. When
     * null, the survey code list sent is empty.
     */
    var instrumentId: String? = null
    /**
     * No count is ever reported; this flow completes without emitting.
     */
    override fun observeResults(): Flow<InvestorResult<Int>> = emptyFlow()

    /**
     * Each call builds a new flow and reads marketRefreshPeriod at that moment.
     */
    override fun instruments(): Flow<InvestorResult<List<InstrumentInfo2>>> =
        getInstrumentsLoadingFlow(userSession.marketRefreshPeriod, ::difficultInstruments)

    // Non-qualified instruments only, sorted by their display name
    fun difficultInstruments(): Flow<InvestorResult<List<InstrumentInfo2>>> =
        instrumentsRepository.getInstrumentsWithValue(
            InvInstrumentsRq(
                surveyCodes = listOfNotNull(instrumentId),
            ),
            false,
            qualifiedChecker.isQualified(),
            false,
            activityChecker.isActive()
        ).mapResult { list ->
            list.filterNot { instrument -> instrument.instrument.isQualified }.sortedWith { o1, o2 ->
                ViewFinder.nameComparator.compare(o1.instrument.validName, o2.instrument.validName)
            }
        }

    /**
     * Each call builds a new request, using the current instrumentId and checker states.
     */
    override fun getInstruments() = difficultInstruments().toInstrumentsFlow()
}
