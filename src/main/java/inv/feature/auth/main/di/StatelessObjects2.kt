package inv.feature.auth.main.di

import app.deeplink3.DeeplinkHandlerImpl
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * builds DeeplinkHandlerImpl around one dependency resolved from the scope
 */
internal object StatelessObjects2 : (Scope, a_2) -> DeeplinkHandlerImpl {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        DeeplinkHandlerImpl(scope.get()
        )
}
