/*
 * Koin definition that builds MelteNorListViewModel from two scope dependencies, each matched by
 * the position and type of a constructor parameter.
 */
package inv.feature.velnotro.impl.di

import app.toolbar.MelteNorListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VelnoTroFeatureList3 : Function2<Scope, ParametersHolder, MelteNorListViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder): MelteNorListViewModel {
        return MelteNorListViewModel(p1.get(), p1.get())
    }
}
