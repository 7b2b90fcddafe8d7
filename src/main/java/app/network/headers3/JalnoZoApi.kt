package app.network.headers3

import he1.a_2
import he1.o_2
import inv.feature.raldanex.data.DistributionCardRequest
import inv.feature.raldanex.data.DistributionCardResponse
import inv.feature.raldanex.data.InfoSectionRequest
import inv.feature.raldanex.data.InfoSectionResponse
import inv.feature.raldanex.data.OperationDetailsRequest
import inv.feature.raldanex.data.OperationDetailsResponse
import inv.feature.raldanex.data.PaymentsAndEventsRequest
import inv.feature.raldanex.data.PaymentsAndEventsResponse

/**
 * Every call is suspend, so it must run inside a coroutine; each takes one request object and
 * returns its own response type.
 */
interface JalnoZoApi {

    /**
     * All four paths share the corporate-actions/v1 prefix, so a version change touches each one.
     */
    @o_2("corporate-actions/v1/operationDetails")
    suspend fun operationDetails(@a_2 request: OperationDetailsRequest): OperationDetailsResponse

    @o_2("corporate-actions/v1/infoSection")
    suspend fun infoSection(@a_2 request: InfoSectionRequest): InfoSectionResponse

    @o_2("corporate-actions/v1/paymentsAndEvents")
    suspend fun paymentsAndEvents(@a_2 request: PaymentsAndEventsRequest): PaymentsAndEventsResponse

    @o_2("corporate-actions/v1/distributionCard")
    suspend fun distributionCard(@a_2 request: DistributionCardRequest): DistributionCardResponse
}
