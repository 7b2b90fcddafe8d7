/*
 * Builds a ProfileViewModel for Koin from the SessionController and PushInteractor resolved in the
 * calling scope. The passed parameters are not read.
 */
package inv.feature.profile.impl.di

import inv.feature.profile.impl.presentation.viewmodel.ProfileViewModel
import inv.library.push.api.domain.interactor.PushInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.auth3.SessionController

@Suppress("ClassName")
internal object ProfileFeatureDefinition29 : Function2<Scope, ParametersHolder, ProfileViewModel> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ProfileViewModel {
        // Both dependencies are unqualified, and their positional order must match the
        // constructor: SessionController first, then PushInteractor.
        return ProfileViewModel(
            scope.get<SessionController>(SessionController::class, null, null),
            scope.get<PushInteractor>(PushInteractor::class, null, null),
        )
    }
}
