/*
 * Declares Retrofit calls that create and close an Efs session, each answering with an
 * EfsGenericResponseDto envelope.
 */
package authservice

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url
import inv.feature.auth.service.data.dto.EfsSessionConfigurationDto
import inv.feature.auth.service.data.request.CloseEfsSessionRequest
import inv.feature.auth.service.data.request.CreateEfsSessionRequest
import inv.library.efs.data.EfsGenericResponseDto

/**
 * Both calls take the target url at call time, since the POST annotations here carry no name.
 */
interface EfsSessionApi {

    /**
     * An absolute url replaces the base URL entirely, and the configuration inside the envelope
     * may be null.
     */
    @POST
    suspend fun createEfsSession(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body request: CreateEfsSessionRequest,
    ): Response<EfsGenericResponseDto<EfsSessionConfigurationDto?>>

    /**
     * Closing takes no header map, so only headers set on the client itself go out with it.
     */
    @POST
    suspend fun closeEfsSession(
        @Url url: String,
        @Body request: CloseEfsSessionRequest,
    ): Response<EfsGenericResponseDto<String?>>
}
