/*
 * Retrofit interface that POSTs workflow requests to a URL the caller supplies. Each call sends
 * the antifraud SDK data header and the cmd, pid and name query parameters. Both return the raw
 * Response, so non-2xx replies come back as values rather than exceptions.
 */
package app.efs.workflow

import inv.library.efs.data.EfsGenericResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import ru.melrano.mobile.core.efs.workflow2.models.data.JsonWorkflowBody
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRequest

interface WorkflowApi {
    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST
    suspend fun sendWorkflow(
        @Url url: String,
        @Header("RSA-Antifraud-Mobile-SDK-Data") sdkData: String,
        @Query("cmd") command: String,
        @Query("pid") productId: String,
        @Query("name") version: String,
        @Body body: WorkflowRequest
    ): Response<EfsGenericResponseDto<JsonWorkflowBody>>

    /**
     * The parameters fill the same query keys as sendWorkflow: systemCode goes to cmd,
     * processorMode to pid and contentType to name. No request body is sent.
     */
    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST
    suspend fun fetchWorkflow(
        @Url url: String,
        @Header("RSA-Antifraud-Mobile-SDK-Data") sdkData: String,
        @Query("cmd") systemCode: String,
        @Query("pid") processorMode: String,
        @Query("name") contentType: String
    ): Response<EfsGenericResponseDto<JsonWorkflowBody>>
}
