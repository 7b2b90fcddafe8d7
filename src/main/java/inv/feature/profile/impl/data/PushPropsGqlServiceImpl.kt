/*
 * Implements AsyncDataSource over Apollo GraphQL for push notification settings. Two mutations
 * change the trade and BririTia consent flags, and two queries read them back. Each method builds
 * its request with fresh ApolloParam.rsTm() and rqUid() values, executes it, and unwraps the root
 * field. The only shared state is apolloClient, so the calls have no required order.
 */
package inv.feature.profile.impl.data

import app.data.sources.AsyncDataSource
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import inv.network.apollo.ApolloParam
import inv.network.apollo.type.BririTiaSubsPropsRq
import inv.network.apollo.type.TradeSubsPropsRq
import inv.network.apollo.type.UpdateBririTiaSubsPropsRq
import inv.network.apollo.type.UpdateTradePushPropsRq
import tariff.query.BririTiaSubsPropsQuery
import tariff.query.TradeSubsPropsQuery
import tariff.query.UpdateBririTiaSubsPropsMutation
import tariff.query.UpdateTradePushPropsMutation

/**
 * 거래/비거래 푸시 알림 설정 조회 및 변경 (GraphQL)
 */
internal class PushPropsGqlServiceImpl(private val apolloClient: ApolloClient) :
    AsyncDataSource {

    /**
     * 포괄알림 동의 여부 변경(거래알림)
     */
    override suspend fun fetchSummary(tradeInfo: Boolean)
            : UpdateTradePushPropsMutation.UpdateTradePushProps {
        // One flag drives both sendTradePush and stopLossPush, so they cannot be set separately
        // here. For example, tradeInfo = false turns both off.
        val rq = UpdateTradePushPropsRq(
            rqTm = ApolloParam.rsTm(),
            rqUid = ApolloParam.rqUid(),
            sendTradePush = tradeInfo,
            stopLossPush = tradeInfo, // 동일
        )
        val query = UpdateTradePushPropsMutation(rq)
        // dataAssertNoErrors throws when the response carries GraphQL errors, and requireNotNull
        // turns a null root field into IllegalArgumentException, so callers either get a value or
        // an exception.
        return requireNotNull(
            apolloClient.mutation(query).execute().dataAssertNoErrors.updateTradePushProps
        )
    }

    /**
     * 포괄알림 동의 여부 변경(비거래알림)
     */
    override suspend fun fetchDetails(bririTiaInfo: Boolean)
            : UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsProps {
        // The arguments are positional: time, uid, then the flag. They must follow the
        // constructor's parameter order.
        val rq = UpdateBririTiaSubsPropsRq(
            ApolloParam.rsTm(),
            ApolloParam.rqUid(),
            bririTiaInfo,
        )
        val query = UpdateBririTiaSubsPropsMutation(rq)
        return requireNotNull(
            apolloClient.mutation(query).execute().dataAssertNoErrors.updateBririTiaSubsProps
        )

    }

    /**
     * 거래알림설정여부
     */
    override suspend fun fetchOverview(): TradeSubsPropsQuery.TradeSubsProps {
        val rq = TradeSubsPropsRq(ApolloParam.rsTm(), ApolloParam.rqUid())
        return requireNotNull(
            apolloClient.query(TradeSubsPropsQuery(rq))
                .execute().dataAssertNoErrors.tradeSubsProps
        )
    }

    /**
     * 비거래알림설정여부
     */
    override suspend fun fetchStatus(): BririTiaSubsPropsQuery.BririTiaSubsProps {
        val rq = BririTiaSubsPropsRq(ApolloParam.rsTm(), ApolloParam.rqUid())
        return requireNotNull(
            apolloClient.query(BririTiaSubsPropsQuery(rq))
                .execute().dataAssertNoErrors.bririTiaSubsProps
        )
    }
}
