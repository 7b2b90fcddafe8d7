/*
 * Koin definition that assembles VelnoTroRepositoryImpl from three dependencies resolved in the
 * scope.
 */
package inv.feature.velnotro.impl.di

import org.koin.core.parameter.ParametersHolder
import inv.feature.velnotro.impl.data.VelnoTroRepositoryImpl
import org.koin.core.scope.Scope

internal object VelnoTroFeatureCommon6 : Function2<Scope, ParametersHolder, VelnoTroRepositoryImpl> {

    override fun invoke(p1: Scope, p2: ParametersHolder): VelnoTroRepositoryImpl {
        // Named arguments tie each get() to its parameter, so each one resolves by that
        // parameter's declared type.
        return VelnoTroRepositoryImpl(
            mapper = p1.get(),
            api = p1.get(),
            preferences = p1.get()
        )
    }
}
