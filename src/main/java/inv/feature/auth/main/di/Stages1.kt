/*
 * Assembles an AuthFeatureComponent from instances looked up by explicit type, and also resolves
 * three more types that it never uses.
 */
package inv.feature.auth.main.di

import auth.callbacks.AuthListener
import app.auth.module.AuthFeatureComponent
import app.auth.module.ColorSpaces
import app.auth.module.InstrumentNameMapper
import app.auth.module.ConnectionChecker
import inv.feature.auth.main.presentation.error.ErrorAlertProvider
import inv.feature.auth.main.presentation.navigation.LoginNavigator
import state.LoadingStateHolder
import ui.loading.LoadingStateSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import authstages.SessionRepository

/**
 * builds AuthFeatureComponent from five dependencies, passed in the order of its constructor
 */
internal object Stages1 : (Scope, ParametersHolder) -> AuthFeatureComponent {
    /**
     * The dropped lookups must still succeed, so a missing LoadingStateHolder, LoadingStateSource
     * or LoginNavigator definition makes this call throw before the component is built.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthFeatureComponent {
        // the loading state holders and the navigator are resolved, but not passed on
        scope.get<LoadingStateHolder>()
        val errorAlertProvider = scope.get<ErrorAlertProvider>()
        scope.get<LoadingStateSource>()
        val connectionChecker = scope.get<ConnectionChecker>()
        // The ColorSpaces instance is passed third and the InstrumentNameMapper instance fourth,
        // in the order the constructor takes them.
        val analyticsTracker = scope.get<ColorSpaces>()
        val sessionRepository = scope.get<InstrumentNameMapper>()
        scope.get<LoginNavigator>()
        // AuthListener is looked up last, inline, as the fifth argument.
        return AuthFeatureComponent(
            errorAlertProvider,
            connectionChecker,
            analyticsTracker,
            sessionRepository,
            scope.get<AuthListener>()
        )
    }
}
