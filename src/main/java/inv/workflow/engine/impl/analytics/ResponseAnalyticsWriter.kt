/*
 * Writes extra entries as analytics headers, adding the converted error map only when the response
 * carries an error; on a duplicate key the error's value wins over the extras.
 */
package inv.workflow.engine.impl.analytics

import app.params2.ParamsWriter
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowResponse

internal class ResponseAnalyticsWriter(private val extras: Map<String, String>,
                                       private val response: WorkflowResponse,
                                       private val converter: AnalyticsErrorConverter) : (ParamsWriter) -> Unit {
    override fun invoke(writer: ParamsWriter) {
        val error = response.error?.let { AnalyticsErrorConverter.buildErrorMap(converter, it) } ?: mapOf()
        writer.setHeaders(extras + error)
    }
}
