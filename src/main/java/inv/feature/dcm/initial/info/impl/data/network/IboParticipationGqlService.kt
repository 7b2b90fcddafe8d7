/*
 * Runs the commission GraphQL query through Apollo and returns its commissionAlt result, or
 * throws.
 */
package inv.feature.dcm.initial.info.impl.data.network

import commission.alt.bonds.CommissionAltInitialBondsQuery
import inv.network.apollo.type.CommissionAltRq
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient

public class IboParticipationGqlService(
    private val client: ApolloClient,
) {

    public suspend fun getCalculation(rq: CommissionAltRq): CommissionAltInitialBondsQuery.CommissionAlt {
       // Throws when the response has errors or no data. requireNotNull then throws
       // IllegalArgumentException when commissionAlt is null.
       return requireNotNull(client.query(CommissionAltInitialBondsQuery(rq)).execute().dataAssertNoErrors.commissionAlt)
    }
}
