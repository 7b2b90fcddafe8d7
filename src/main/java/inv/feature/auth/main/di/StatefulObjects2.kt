/*
 * Creates a LoginNavigator with no dependencies; the scope and the injection parameters are both
 * ignored, and each call returns a new instance.
 */
package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.navigation.LoginNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatefulObjects2 : (Scope, ParametersHolder) -> LoginNavigator {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        LoginNavigator()
}
