package inv.feature.notification.feed.impl.data

import datasource.RemoteDataSource
import graphql.GraphqlCall
import graphql.GraphqlClient
import inv.network.apollo.ApolloParam
import inv.network.apollo.type.TradeSubsPropsRq
import inv.network.apollo.type.UpdateTradePushPropsRq
import tariff.query.TradeSubsPropsQuery
import tariff.query.UpdateTradePushPropsMutation

internal class PushPropsGqlServiceImpl(
    private val apolloClient: GraphqlClient
) : RemoteDataSource {


    /**
     * requireNotNull throws IllegalArgumentException if the response has no tradeSubsProps.
     */
    override suspend fun load(): TradeSubsPropsQuery.TradeSubsProps {
        return requireNotNull(
            GraphqlCall(
                apolloClient,
                TradeSubsPropsQuery(
                    TradeSubsPropsRq(
                        rqTm = ApolloParam.rsTm(),
                        rqUid = ApolloParam.rqUid()
                    )
                )
            ).execute().dataAssertNoErrors.tradeSubsProps
        )
    }

    /**
     * One flag sets both sendTradePush and displayTradePush, so the two can never differ after
     * this call. A new rqUid is made for each request.
     */
    override suspend fun fetch(
        enable: Boolean
    ): UpdateTradePushPropsMutation.UpdateTradePushProps {
        return requireNotNull(
            GraphqlCall(
                apolloClient,
                UpdateTradePushPropsMutation(
                    UpdateTradePushPropsRq(
                        rqTm = ApolloParam.rsTm(),
                        rqUid = ApolloParam.rqUid(),
                        sendTradePush = enable,
                        displayTradePush = enable
                    )
                )
            ).execute().dataAssertNoErrors.updateTradePushProps
        )
    }
}
