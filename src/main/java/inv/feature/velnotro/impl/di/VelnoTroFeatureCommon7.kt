/*
 * Koin definition that builds FakeVelnoTroRepository from one dependency taken from the scope; the
 * parameters argument is unused.
 */
package inv.feature.velnotro.impl.di

import org.koin.core.parameter.ParametersHolder
import inv.feature.velnotro.impl.data.fake.FakeVelnoTroRepository
import org.koin.core.scope.Scope

internal object VelnoTroFeatureCommon7 : Function2<Scope, ParametersHolder, FakeVelnoTroRepository> {

    override fun invoke(p1: Scope, p2: ParametersHolder): FakeVelnoTroRepository {
        return FakeVelnoTroRepository(p1.get())
    }
}
