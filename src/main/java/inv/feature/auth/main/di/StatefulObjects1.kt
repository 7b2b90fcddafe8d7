/*
 * Creates a LoginStateStorage around a single dependency whose type is inferred from its
 * constructor parameter.
 */
package inv.feature.auth.main.di

import login.state.LoginStateStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatefulObjects1 : (Scope, ParametersHolder) -> LoginStateStorage {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        LoginStateStorage(scope.get())
}
