/*
 * Koin definition that builds DepositoryFeatureFlags from one dependency taken from the scope; the
 * ParametersHolder argument is ignored.
 */
package inv.feature.velnotro.impl.di

import depository.DepositoryFeatureFlags
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VelnoTroFeatureCommon1 : Function2<Scope, ParametersHolder, DepositoryFeatureFlags> {

    override fun invoke(p1: Scope, p2: ParametersHolder): DepositoryFeatureFlags {
        // get() takes its type from the constructor parameter it is passed to.
        return DepositoryFeatureFlags(p1.get())
    }
}
