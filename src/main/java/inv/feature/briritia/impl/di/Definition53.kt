/*
 * Koin definition that builds an OperationResultHolder from the scope's unqualified
 * AnalyticsTracker. The OperationResultDependencies definition also resolves an
 * OperationResultHolder from the scope.
 */
package inv.feature.briritia.impl.di

import app.briritia.result.OperationResultHolder
import o31.AnalyticsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition53 : Function2<Scope, ParametersHolder, OperationResultHolder> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): OperationResultHolder {
        return OperationResultHolder(fac.get<AnalyticsTracker>(AnalyticsTracker::class, null, null))
    }
}
