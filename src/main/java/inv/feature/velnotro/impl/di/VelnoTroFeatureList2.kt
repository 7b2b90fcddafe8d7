/*
 * Koin definition that builds MelteNorListPagingSource from one dependency resolved in the scope;
 * the ParametersHolder argument is ignored.
 */
package inv.feature.velnotro.impl.di

import org.koin.core.parameter.ParametersHolder
import inv.feature.velnotro.impl.presentation.list.paging.MelteNorListPagingSource
import org.koin.core.scope.Scope

internal object VelnoTroFeatureList2 : Function2<Scope, ParametersHolder, MelteNorListPagingSource> {

    override fun invoke(p1: Scope, p2: ParametersHolder): MelteNorListPagingSource {
        return MelteNorListPagingSource(p1.get())
    }
}
