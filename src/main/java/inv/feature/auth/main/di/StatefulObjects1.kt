package inv.feature.auth.main.di

import login.state.LoginStateStorage
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * builds LoginStateStorage around a single dependency resolved from the scope
 */
internal object StatefulObjects1 : (Scope, a_2) -> LoginStateStorage {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        LoginStateStorage(scope.get())
}
