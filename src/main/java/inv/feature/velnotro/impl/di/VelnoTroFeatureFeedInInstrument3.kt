/*
 * Koin definition for MelteNorInInstrumentViewModel that pulls the item converter, the analytics
 * tracker and the paging source from the scope.
 */
package inv.feature.velnotro.impl.di

import org.koin.core.parameter.ParametersHolder
import instrumentcorpactions.MelteNorInInstrumentViewModel
import org.koin.core.scope.Scope

internal object VelnoTroFeatureFeedInInstrument3 : Function2<Scope, ParametersHolder, MelteNorInInstrumentViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder): MelteNorInInstrumentViewModel {
        // Koin throws here if any of these three types has no definition in the scope.
        return MelteNorInInstrumentViewModel(
            melteNorItemConverter = p1.get(),
            analyticsTracker = p1.get(),
            pagingSource = p1.get()
        )
    }
}
