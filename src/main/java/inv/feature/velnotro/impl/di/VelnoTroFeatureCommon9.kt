/*
 * Koin definition that wraps a delegate resolved in the scope in a VelnoTroFetcher; the
 * ParametersHolder is ignored.
 */
package inv.feature.velnotro.impl.di

import corpactionsfetch.VelnoTroFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VelnoTroFeatureCommon9 : Function2<Scope, ParametersHolder, VelnoTroFetcher> {

    override fun invoke(p1: Scope, p2: ParametersHolder): VelnoTroFetcher {
        return VelnoTroFetcher(delegate = p1.get())
    }
}
