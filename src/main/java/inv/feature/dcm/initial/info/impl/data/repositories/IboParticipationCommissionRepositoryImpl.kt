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
import com.apollographql.apollo3.api.Optional

internal class IboParticipationCommissionRepositoryImpl(
    private val service: IboParticipationGqlService,
    private val rangeMapper: RangeMapper,
    private val dispatchers: DispatcherProvider,
) : IboOrderCreator {

    /**
     * The return type is inferred from rangeMapper.toRange, so changing that mapper changes this
     * override's type. The work runs on the IO dispatcher.
     */
    override suspend fun getCalculation(
        bondId: String,
        isin: String,
        clientAccount: String,
        inputAmount: BigDecimal,
        numInstruments: Long,
        desiredCouponRate: String,
    ) = withContext(dispatchers.getIoDispatcher()) {
        // Direction is always BUY, so this only prices joining the offer, never selling out of it.
        service.getCalculation(
            CommissionAltRq(
                bondId = bondId,
                isin = isin,
                clientAccount = clientAccount,
                inputAmount = inputAmount,
                // the count is passed as an explicitly set input value
                numInstruments = Optional.Present(numInstruments),
                direction = Direction.BUY,
                desiredCouponRate = desiredCouponRate,
                rsTm = ApolloParam.rsTm(),
                rqUid = ApolloParam.rqUid(),
            ),
        ).run(rangeMapper::toRange)
    }
}
