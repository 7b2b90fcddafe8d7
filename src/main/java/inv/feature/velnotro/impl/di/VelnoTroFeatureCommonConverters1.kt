/*
 * Koin definition that builds VelnoTroConverter from two scope dependencies, each typed by the
 * matching constructor parameter.
 */
package inv.feature.velnotro.impl.di

import weltenex.VelnoTroConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VelnoTroFeatureCommonConverters1 : Function2<Scope, ParametersHolder, VelnoTroConverter> {

    override fun invoke(p1: Scope, p2: ParametersHolder): VelnoTroConverter {
        return VelnoTroConverter(p1.get(), p1.get())
    }
}
