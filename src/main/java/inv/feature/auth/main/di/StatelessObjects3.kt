/*
 * Creates an AuthErrorAlertFactory from one scope lookup typed by its constructor parameter; the
 * injection parameters are ignored.
 */
package inv.feature.auth.main.di

import app.alert.AuthErrorAlertFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatelessObjects3 : (Scope, ParametersHolder) -> AuthErrorAlertFactory {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        AuthErrorAlertFactory(scope.get()
        )
}
