/*
 * Creates an OrderDetailsMapper that receives the scope's PathResolver. This is the same single
 * dependency that app.mapping2.IboDetailsMapper gets in DcmInitialInfoConverter2.
 */
package inv.feature.dcm.initial.info.impl.di

import app.format3.PathResolver
import app.mapping2.OrderDetailsMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter5 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        val textConverter: PathResolver = scope.get<PathResolver>()
        return OrderDetailsMapper(textConverter)
    }
}
