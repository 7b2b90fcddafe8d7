package authservice

import ee1.u_2
import he1.a_2
import he1.j_2
import he1.o_2
import he1.y_2
import inv.feature.auth.service.data.dto.EfsSessionConfigurationDto
import inv.feature.auth.service.data.request.CloseEfsSessionRequest
import inv.feature.auth.service.data.request.CreateEfsSessionRequest
import inv.library.efs.data.EfsGenericResponseDto

/**
 * Both calls take the target url at call time, since the o_2 annotations here carry no name.
 */
interface EfsSessionApi {

    @o_2
    suspend fun createEfsSession(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 request: CreateEfsSessionRequest,
    ): u_2<EfsGenericResponseDto<EfsSessionConfigurationDto?>>

    /**
     * Unlike createEfsSession, closing passes no headers map, and the response payload may be
     * null.
     */
    @o_2
    suspend fun closeEfsSession(
        @y_2 url: String,
        @a_2 request: CloseEfsSessionRequest,
    ): u_2<EfsGenericResponseDto<String?>>
}
