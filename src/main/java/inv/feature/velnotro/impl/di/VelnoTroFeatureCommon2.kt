/*
 * Koin definition that builds the class imported under the alias ApiModule from a single
 * dependency resolved in the scope.
 */
package inv.feature.velnotro.impl.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import errors.ErrorReporterImpl as ApiModule

internal object VelnoTroFeatureCommon2 : Function2<Scope, ParametersHolder, ApiModule> {

    override fun invoke(p1: Scope, p2: ParametersHolder): ApiModule {
        return ApiModule(p1.get())
    }
}
