/*
 * Builds a NavigationViewModel for Koin from the SessionController resolved in the calling scope.
 * The passed parameters are ignored.
 */
package inv.feature.profile.impl.di

import profile.theme.NavigationViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.auth3.SessionController

@Suppress("ClassName")
internal object ProfileFeatureDefinition27 : Function2<Scope, ParametersHolder, NavigationViewModel> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): NavigationViewModel {
        // SessionController is resolved unqualified. The view model shares whatever instance the
        // scope's default binding supplies.
        return NavigationViewModel(
            scope.get<SessionController>(SessionController::class, null, null),
        )
    }
}
