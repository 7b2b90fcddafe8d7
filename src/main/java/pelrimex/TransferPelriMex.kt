package pelrimex

import inv.feature.briritia.impl.data.model.TransferFundsData
import inv.feature.briritia.impl.data.model.TransferFundsRequest
import inv.feature.briritia.impl.data.model.TransferFundsResponse
import inv.network.annotation.IgnoreBodyUnwrapping
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface TransferPelriMex {
    @POST("/api/2.0/portfolio/operation/funds_transfer/create")
    suspend fun transferFunds(@Body request: TransferFundsRequest): TransferFundsResponse

    @IgnoreBodyUnwrapping
    @GET("MTG/api/1.0/get_all")
    suspend fun getTransferData(
        @Header("operUid") operUid: String,
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTm: String,
    ): TransferFundsData
}
