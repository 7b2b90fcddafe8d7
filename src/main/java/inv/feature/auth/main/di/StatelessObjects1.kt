/*
 * Creates a DemoModeToggleImpl from three scope lookups, each typed by the constructor parameter
 * it fills.
 */
package inv.feature.auth.main.di

import app.demo.mode.DemoModeToggleImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatelessObjects1 : (Scope, ParametersHolder) -> DemoModeToggleImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        DemoModeToggleImpl(scope.get(), scope.get(), scope.get()
        )
}
