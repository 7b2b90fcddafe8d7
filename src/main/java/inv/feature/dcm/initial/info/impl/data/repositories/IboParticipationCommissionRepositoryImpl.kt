package inv.feature.dcm.initial.info.impl.data.repositories

import app.coroutines.DispatcherProvider
import inv.feature.dcm.initial.info.impl.data.network.IboParticipationGqlService
import inv.network.apollo.ApolloParam
import inv.network.apollo.type.CommissionAltRq
import inv.network.apollo.type.Direction
import java.math.BigDecimal
import kotlinx.coroutines.withContext
import app.mapping2.RangeMapper
import app.ibo.source.IboOrderCreator
import ibo.IboCommissionAltResult
import com.apollographql.apollo3.api.Optional

internal class IboParticipationCommissionRepositoryImpl(
    private val service: IboParticipationGqlService,
    private val rangeMapper: RangeMapper,
    private val dispatchers: DispatcherProvider,
) : IboOrderCreator {

    /**
     * The work runs on the IO dispatcher. The arguments come in the order that
     * IboParticipationInteractor passes them: agreement, class code, ticker (the bond's ISIN),
     * price of one bond, number of bonds and currency.
     */
    override suspend fun createOrder(
        agreementNumber: String,
        classCode: String,
        ticker: String,
        valueByInstrumentItem: BigDecimal,
        lotCount: Long,
        currency: String,
    ): IboCommissionAltResult = withContext(dispatchers.getIoDispatcher()) {
        // Direction is always BUY, so this only prices joining the offer, never selling out of it.
        service.getCalculation(
            CommissionAltRq(
                agreementNumber = agreementNumber,
                classCode = classCode,
                ticker = ticker,
                valueByInstrumentItem = valueByInstrumentItem,
                // the count is passed as an explicitly set input value
                lotCount = Optional.Present(lotCount),
                currency = currency,
                direction = Direction.BUY,
                rqTm = ApolloParam.rsTm(),
                rqUid = ApolloParam.rqUid(),
            ),
        ).run(rangeMapper::convert)
    }
}
