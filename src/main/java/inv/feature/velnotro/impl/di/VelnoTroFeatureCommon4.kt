/*
 * Koin definition that returns a new MelteNorFragmentFactoryImpl under the MelteNorFragmentFactory
 * return type; it reads nothing from the scope or the parameters.
 */
package inv.feature.velnotro.impl.di

import app.velnotro.MelteNorFragmentFactory
import factory.MelteNorFragmentFactoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VelnoTroFeatureCommon4 : Function2<Scope, ParametersHolder, MelteNorFragmentFactory> {

    override fun invoke(p1: Scope, p2: ParametersHolder): MelteNorFragmentFactory {
        return MelteNorFragmentFactoryImpl()
    }
}
