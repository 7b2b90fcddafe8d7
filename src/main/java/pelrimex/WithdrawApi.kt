package pelrimex

import inv.feature.briritia.impl.data.model.WithdrawCalculateTaxRequest
import inv.feature.briritia.impl.data.model.WithdrawCalculateTaxSumResponse
import inv.feature.briritia.impl.data.model.WithdrawFundsRequest
import inv.feature.briritia.impl.data.model.WithdrawFundsResponse
import inv.feature.briritia.impl.data.model.response.BririTiaWithdrawResponse
import inv.network.annotation.IgnoreBodyUnwrapping
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

internal interface WithdrawApi {

    @IgnoreBodyUnwrapping
    @GET("MOG/api/1.0/get_all")
    suspend fun getWithdrawals(
        @Header("operUid") operUid: String,
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTm: String
    ): BririTiaWithdrawResponse

    @POST("MOG/api/1.0/get_pre_estimated_tax")
    suspend fun calculateTax(
        @Body request: WithdrawCalculateTaxRequest
    ): WithdrawCalculateTaxSumResponse

    @POST("api/2.0/portfolio/operation/funds_output/create")
    suspend fun withdrawFunds(
        @Body request: WithdrawFundsRequest
    ): WithdrawFundsResponse
}
