/*
 * Writes an error's converted map plus extra entries as analytics headers; on a duplicate key the
 * extras value replaces the error's.
 */
package inv.workflow.engine.impl.analytics

import app.params2.ParamsWriter
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowError

internal class ErrorAnalyticsWriter(private val converter: AnalyticsErrorConverter,
                                    private val error: WorkflowError,
                                    private val extras: Map<String, String>) : (ParamsWriter) -> Unit {
    override fun invoke(writer: ParamsWriter) {
        writer.setHeaders(AnalyticsErrorConverter.buildErrorMap(converter, error) + extras)
    }
}
