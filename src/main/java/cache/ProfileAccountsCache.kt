package cache

import inv.feature.profile.impl.data.model.initial.InitialProfileDataResponseDto
import inv.library.composite.model.CompositeResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The profile's composite screens API, made by the composite library's Retrofit. The version
 * header carries the business operation that the server shows the screens for. The argument names
 * are those that the accounts repository passes.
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

    /** An agreement's details screen (the agreementDetails link's number, details and type). */
    @GET("profile/api/public/v1/screens/agreementDetails")
    suspend fun updateProfile(
        @Query("number") accountNumber: String,
        @Header("Authorization") authorization: String,
        @Header("Request-Id") requestId: String,
        @Header("Trace-Id") traceId: String,
        @Header("Business-Operation-Name") version: String,
        @Query("type") agreementNumber: String,
        @Query("details") newName: String,
    ): CompositeResponse

    /** An account page's screen by its type (brokerage, iia, closed). */
    @GET("profile/api/public/v1/screens/{type}")
    suspend fun changePassword(
        @Header("Authorization") authorization: String,
        @Header("Request-Id") requestId: String,
        @Header("Trace-Id") traceId: String,
        @Header("Business-Operation-Name") version: String,
        @Path("type") newPassword: String,
        @Query("accountNumber") currentPassword: String?,
    ): CompositeResponse
}
