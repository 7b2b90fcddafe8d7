/*
 * Creates a DeeplinkHandlerImpl from one dependency resolved in the scope by its constructor
 * parameter type.
 */
package inv.feature.auth.main.di

import app.deeplink3.DeeplinkHandlerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatelessObjects2 : (Scope, ParametersHolder) -> DeeplinkHandlerImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        DeeplinkHandlerImpl(scope.get()
        )
}
