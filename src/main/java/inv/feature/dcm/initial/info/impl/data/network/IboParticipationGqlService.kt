package inv.feature.dcm.initial.info.impl.data.network

import commission.alt.bonds.CommissionAltInitialBondsQuery
import inv.network.apollo.type.CommissionAltRq
import app.graphql.context.a_2
import app.graphql.context.b_2

public class IboParticipationGqlService(
    private val client: b_2,
) {

    /**
     * Throws IllegalArgumentException when the response has no commissionAlt, so callers never
     * receive null.
     */
    public suspend fun getCalculation(rq: CommissionAltRq): CommissionAltInitialBondsQuery.CommissionAlt {
       return requireNotNull(a_2(client, CommissionAltInitialBondsQuery(rq)).c().a().commissionAlt)
    }
}
