package ru.melrano.sberinvestor.market.doman.difficult

import finder.ViewFinder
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
import ru.melrano.sberinvestor.market.doman.mapInstruments
import app.auth3.SessionController
import share.instrument.data.repository.InstrumentsRepository
import share.instrument.domain.withUpdatingItems

class DifficultInstrumentListInteractor(
    val instrumentsRepository: InstrumentsRepository,
    val qualifiedChecker: QualificationChecker,
    val activityChecker: SessionController,
    val userSession: MarketRefreshConfig,
) : InstrumentSource {

    /**
     * Read when the request is built, so set it before reading sourceFlow or instruments. When
     * null, the isin list sent is empty.
     */
    var instrumentId: String? = null
    /**
     * No count is ever reported; this flow completes without emitting.
     */
    override val updatingCountFlow: Flow<InvestorResult<Int>> = emptyFlow()

    /**
     * The getter builds a new flow on each read and reads marketRefreshPeriod at that moment.
     */
    override val sourceFlow: Flow<InvestorResult<List<InstrumentInfo2>>>
        get() = withUpdatingItems(userSession.marketRefreshPeriod, ::difficultInstruments)

    // Non-qualified instruments only, sorted by their display name
    fun difficultInstruments(): Flow<InvestorResult<List<InstrumentInfo2>>> =
        instrumentsRepository.getInstrumentsWithValue(
            rq = InvInstrumentsRq(
                isin = listOfNotNull(instrumentId),
            ),
            isFavorite = false,
            isQualified = qualifiedChecker.isQualified,
            isSpecificatorAllowed = false,
            withUserActivity = activityChecker.isActive
        ).mapResult { list ->
            list.filterNot { instrument -> instrument.instrument.isQualified }.sortedWith { o1, o2 ->
                ViewFinder.comparator.compare(o1.instrument.validName, o2.instrument.validName)
            }
        }

    /**
     * Each read builds a new request, using the current instrumentId and checker states.
     */
    override val instruments
        get() = mapInstruments(difficultInstruments())
}
