package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.navigation.LoginNavigator
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * LoginNavigator needs nothing from the scope; each call constructs a new one
 */
internal object StatefulObjects2 : (Scope, a_2) -> LoginNavigator {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        LoginNavigator()
}
