/*
 * Builds an AuthChangeDialogViewModel from the scope's SessionController and PushInteractor.
 */
package inv.feature.profile.impl.di

import inv.feature.profile.impl.presentation.viewmodel.AuthChangeDialogViewModel
import inv.library.push.api.domain.interactor.PushInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.auth3.SessionController

internal object ProfileFeatureImplDefinition45 :
    Function2<Scope, ParametersHolder, AuthChangeDialogViewModel> {
    /**
     * SessionController is passed positionally, so it must remain the constructor's first
     * parameter; the definition parameters are not read.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): AuthChangeDialogViewModel =
        AuthChangeDialogViewModel(
            scope.get<SessionController>(),
            pushInteractor = scope.get<PushInteractor>(),
        )
}
