/*
 * Koin definition that builds VelnoTroPagingSource from one dependency resolved in the scope.
 */
package inv.feature.velnotro.impl.di

import org.koin.core.parameter.ParametersHolder
import inv.feature.velnotro.impl.presentation.ininstrument.paging.VelnoTroPagingSource
import org.koin.core.scope.Scope

internal object VelnoTroFeatureFeedInInstrument2 : Function2<Scope, ParametersHolder, VelnoTroPagingSource> {

    override fun invoke(p1: Scope, p2: ParametersHolder): VelnoTroPagingSource {
        return VelnoTroPagingSource(p1.get())
    }
}
