/*
 * Koin definition that builds VelnoTroRepositoryAdapter from three dependencies resolved in the
 * scope.
 */
package inv.feature.velnotro.impl.di

import app.velnotro.data2.VelnoTroRepositoryAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VelnoTroFeatureCommon8 : Function2<Scope, ParametersHolder, VelnoTroRepositoryAdapter> {

    override fun invoke(p1: Scope, p2: ParametersHolder): VelnoTroRepositoryAdapter {
        // Each get() takes its type from the constructor parameter in the same position.
        return VelnoTroRepositoryAdapter(p1.get(), p1.get(), p1.get())
    }
}
