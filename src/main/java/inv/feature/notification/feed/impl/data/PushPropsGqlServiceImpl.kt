/*
 * Reads and writes trade push settings over GraphQL through Apollo. load runs a query and fetch
 * runs a mutation, each carrying ApolloParam time and id values. Both throw on GraphQL errors
 * through dataAssertNoErrors and on a null payload through requireNotNull.
 */
package inv.feature.notification.feed.impl.data

import datasource.RemoteDataSource
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import inv.network.apollo.ApolloParam
import inv.network.apollo.type.TradeSubsPropsRq
import inv.network.apollo.type.UpdateTradePushPropsRq
import tariff.query.TradeSubsPropsQuery
import tariff.query.UpdateTradePushPropsMutation

internal class PushPropsGqlServiceImpl(
    private val apolloClient: ApolloClient
) : RemoteDataSource {


    override suspend fun load(): TradeSubsPropsQuery.TradeSubsProps {
        // Throws IllegalArgumentException when the response has no tradeSubsProps, so callers
        // never get null.
        return requireNotNull(
            apolloClient.query(TradeSubsPropsQuery(
                    rq = TradeSubsPropsRq(
                        rqTm = ApolloParam.rsTm(),
                        rqUid = ApolloParam.rqUid()
                    )
                )).execute().dataAssertNoErrors.tradeSubsProps
        )
    }

    /**
     * One flag sets both sendTradePush and stopLossPush, so the two can never differ after
     * this call. A new rqUid is made for each request.
     */
    override suspend fun fetch(
        enable: Boolean
    ): UpdateTradePushPropsMutation.UpdateTradePushProps {
        return requireNotNull(
            apolloClient.mutation(UpdateTradePushPropsMutation(
                    rq = UpdateTradePushPropsRq(
                        rqTm = ApolloParam.rsTm(),
                        rqUid = ApolloParam.rqUid(),
                        sendTradePush = enable,
                        stopLossPush = enable
                    )
                )).execute().dataAssertNoErrors.updateTradePushProps
        )
    }
}
