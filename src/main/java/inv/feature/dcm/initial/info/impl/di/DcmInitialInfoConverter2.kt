/*
 * Creates app.mapping2.IboDetailsMapper with the PathResolver resolved from the Koin scope as its
 * only constructor argument, and returns a new instance on each invoke call.
 */
package inv.feature.dcm.initial.info.impl.di

import app.format3.PathResolver
import app.mapping2.IboDetailsMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter2 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        val textConverter: PathResolver = scope.get<PathResolver>()
        return IboDetailsMapper(textConverter)
    }
}
