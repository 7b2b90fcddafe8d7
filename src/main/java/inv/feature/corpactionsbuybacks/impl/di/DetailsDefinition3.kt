package inv.feature.corpactionsbuybacks.impl.di

import feed.composite.CalsaLinViewModel
import nd1.a_2
import org.koin.core.scope.Scope

internal object DetailsDefinition3 : Function2<Scope, a_2, CalsaLinViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): CalsaLinViewModel {
        // All five view model dependencies come from the scope by type; construction fails at the
        // first unresolved one.
        return CalsaLinViewModel(
            profileRepository = scope.get(),
            fensaVioMapper = scope.get(),
            analyticsListener = scope.get(),
            timeComparator = scope.get(),
            dispatcherProvider = scope.get(),
        )
    }
}
