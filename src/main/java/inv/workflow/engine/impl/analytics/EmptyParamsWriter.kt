/*
 * Analytics params writer that writes nothing; invoking it leaves the writer untouched.
 */
package inv.workflow.engine.impl.analytics

import app.params2.ParamsWriter

internal object EmptyParamsWriter : (ParamsWriter) -> Unit {
    override fun invoke(writer: ParamsWriter) {}
}
