/*
 * Sends workflow events to a remote API and turns each reply into a workflow response. Each call
 * blocks while it fetches an auth report, converts its device data into a flow value and calls the
 * API at the current flow path. That path is shared state that later calls reuse. Any failure
 * leaves as InvWorkflowDataException.
 */
package inv.workflow.engine.impl.network

import auth.AuthContextProvider
import converters.StringConverter
import inv.workflow.engine.impl.InvWorkflowDataException
import inv.workflow.engine.impl.data.EfsResponseConverter
import kotlinx.coroutines.runBlocking
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowApiMapper
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRequest
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowResponse
import app.efs.workflow.WorkflowApi
import java.net.URI
import java.net.URISyntaxException

/**
 * @param api workflow api
 */
internal class WorkflowApiMapperImpl(private val api: WorkflowApi,
                                     private val client: AuthContextProvider,
                                     private val flowPathConverter: StringConverter,
                                     private val responseConverter: EfsResponseConverter)
    : WorkflowApiMapper {

    /**
     * Read by every call and replaced by onFlowPathChanged or an accepted redirect header, so a
     * change lasts for all later calls.
     */
    private var flowPath = "/fbc-app/v1/fbcFlow"

    @Throws(InvWorkflowDataException::class)
    override fun doEvent(
            eventName: String,
            eventStatus: String,
            eventCode: String,
            request: WorkflowRequest
    ): WorkflowResponse {

        return try {
            val response = runBlocking {
                val context = client.getReport()
                val flow = flowPathConverter.convert(context.rawDeviceData)

                if (request != null) {
                    api.sendWorkflow(flowPath, flow, eventName, eventStatus, eventCode, request)
                } else {
                    api.fetchWorkflow(flowPath, flow, eventName, eventStatus, eventCode)
                }
            }

            val body = response.body()
            // Throws when the HTTP status fails, the body is missing or success is false; the
            // catch below wraps it.
            require(response.isSuccessful && body?.success == true)

            // Later calls go to the path given by the gateway's redirect header
            response.headers()["X-GW-Redirect"]?.let {
                if (isPathOnly(it)) {
                    flowPath = it
                }
            }

            responseConverter.convert(requireNotNull(body)) as WorkflowResponse
        } catch (t: Throwable) {
            throw InvWorkflowDataException(t)
        }
    }

    /**
     * Leading and trailing slashes are removed, so "/a/b/" becomes "a/b".
     */
    override fun onFlowPathChanged(path: String) {
        flowPath = path.trim('/')
    }

    private fun isPathOnly(value: String): Boolean {
        val uri = try {
            URI(value)
        } catch (e: URISyntaxException) {
            return false
        }
        return uri.scheme == null && uri.rawAuthority == null
    }
}
