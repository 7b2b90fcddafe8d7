package cache

import inv.feature.profile.impl.data.model.initial.InitialProfileDataResponseDto
import inv.library.composite.model.CompositeResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The profile's composite screens API, made by the composite library's Retrofit. The version
 * header carries the business operation that the server shows the screens for.
 */
interface ProfileAccountsCache {

    @GET("profile/api/public/v1/screens/initial")
    suspend fun fetchInitialData(
        @Header("Authorization") authorization: String,
        @Header("Request-Id") requestId: String,
        @Header("Trace-Id") traceId: String,
        @Header("Business-Operation-Name") version: String,
        @Query("accountNumber") accountNumber: String,
    ): InitialProfileDataResponseDto

    @FormUrlEncoded
    @POST("profile/api/public/v1/accounts/{accountNumber}/name")
    suspend fun updateProfile(
        @Path("accountNumber") accountNumber: String,
        @Header("Authorization") authorization: String,
        @Header("Request-Id") requestId: String,
        @Header("Trace-Id") traceId: String,
        @Header("Business-Operation-Name") version: String,
        @Field("agreementNumber") agreementNumber: String,
        @Field("newName") newName: String,
    ): CompositeResponse

    @FormUrlEncoded
    @POST("profile/api/public/v1/password")
    suspend fun changePassword(
        @Header("Authorization") authorization: String,
        @Header("Request-Id") requestId: String,
        @Header("Trace-Id") traceId: String,
        @Header("Business-Operation-Name") version: String,
        @Field("newPassword") newPassword: String,
        @Field("currentPassword") currentPassword: String,
    ): CompositeResponse
}
