/*
 * Creates CalsaLinViewModel, fetching feedUseCase, router, provider, analytics and dispatcher from
 * the Koin scope by the type of each parameter.
 */
package inv.feature.corpactionsbuybacks.impl.di

import feed.composite.CalsaLinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DetailsDefinition3 : Function2<Scope, ParametersHolder, CalsaLinViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): CalsaLinViewModel {
        // Named arguments keep each lookup bound to its parameter whatever order the constructor
        // declares them in.
        return CalsaLinViewModel(
            feedUseCase = scope.get(),
            router = scope.get(),
            provider = scope.get(),
            analytics = scope.get(),
            dispatcher = scope.get(),
        )
    }
}
