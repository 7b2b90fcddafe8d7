/*
 * Reads and changes instrument subscriptions through an Apollo GraphQL client. Each method builds
 * a request with a fresh rqTm from ApolloParam.rsTm() and a fresh rqUid, executes it, and returns
 * one field of the response. dataAssertNoErrors throws when the response has GraphQL errors or no
 * data. requireNotNull then throws IllegalArgumentException if the selected field is null.
 * Nullable Kotlin arguments become Optional.Absent, so the input field is left out of the request
 * instead of being sent as null.
 */
package inv.feature.subscription.impl.data

import com.apollographql.apollo3.api.Optional as GqlOptional
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import inv.network.apollo.ApolloParam
import inv.network.apollo.type.AllSubsInstrumentsListRq
import inv.network.apollo.type.ChangeType
import inv.network.apollo.type.CreateInstrumentSubscriptionRq
import inv.network.apollo.type.DeleteInstrumentSubscriptionRq
import java.math.BigDecimal

internal class SubscriptionGqlServiceImpl(private val apolloClient: ApolloClient) : SubscriptionDataSource {

    /**
     * With keyword = null the instrument filter is omitted. With keyword = "ABC" it is sent as
     * Present("ABC").
     */
    override suspend fun fetchSubscription(keyword: String?): AllSubsInstrumentsListQuery.AllSubsInstrumentsList = requireNotNull(
        apolloClient.query(AllSubsInstrumentsListQuery(
                rq = AllSubsInstrumentsListRq(
                    rqTm = ApolloParam.rsTm(),
                    rqUid = ApolloParam.rqUid(),
                    instrumentIdString = if (keyword == null) GqlOptional.Absent else GqlOptional.Present(keyword),
                )
            )).execute()
            .dataAssertNoErrors
            .allSubsInstrumentsList
    )


    /**
     * Runs the create mutation. A null instrumentCode or price is omitted from the input, while
     * changeType is always sent.
     */
    override suspend fun applyChange(
        instrumentCode: String?,
        price: BigDecimal?,
        changeType: ChangeType,
    ): CreateInstrumentSubscriptionMutation.CreateInstrumentSubscription = requireNotNull(
        apolloClient.mutation(CreateInstrumentSubscriptionMutation(
                rq = CreateInstrumentSubscriptionRq(
                    rqTm = ApolloParam.rsTm(),
                    rqUid = ApolloParam.rqUid(),
                    instrumentIdString = if (instrumentCode == null) GqlOptional.Absent else GqlOptional.Present(instrumentCode),
                    priceBigDecimal = if (price == null) GqlOptional.Absent else GqlOptional.Present(price),
                    priceChangeType = changeType
                )
            )).execute()
            .dataAssertNoErrors
            .createInstrumentSubscription
    )

    /**
     * Runs the delete mutation with the same three inputs and the same Absent/Present mapping as
     * applyChange. It returns the deleteInstrumentSubscription field of the response.
     */
    override suspend fun applyChangeWithDetails(
        instrumentCode: String?,
        price: BigDecimal?,
        changeType: ChangeType,
    ): DeleteInstrumentSubscriptionMutation.DeleteInstrumentSubscription = requireNotNull(
        apolloClient.mutation(DeleteInstrumentSubscriptionMutation(
                rq = DeleteInstrumentSubscriptionRq(
                    rqTm = ApolloParam.rsTm(),
                    rqUid = ApolloParam.rqUid(),
                    instrumentIdString = if (instrumentCode == null) GqlOptional.Absent else GqlOptional.Present(instrumentCode),
                    priceBigDecimal = if (price == null) GqlOptional.Absent else GqlOptional.Present(price),
                    priceChangeType = changeType
                )
            )).execute()
            .dataAssertNoErrors
            .deleteInstrumentSubscription
    )

}
