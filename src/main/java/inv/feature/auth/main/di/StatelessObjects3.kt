package inv.feature.auth.main.di

import app.alert.AuthErrorAlertFactory
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * builds AuthErrorAlertFactory around one dependency resolved from the scope
 */
internal object StatelessObjects3 : (Scope, a_2) -> AuthErrorAlertFactory {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        AuthErrorAlertFactory(scope.get()
        )
}
