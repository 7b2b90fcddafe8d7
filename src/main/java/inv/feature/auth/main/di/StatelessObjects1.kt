package inv.feature.auth.main.di

import app.demo.mode.DemoModeToggleImpl
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * builds DemoModeToggleImpl from three scope dependencies matched by parameter type
 */
internal object StatelessObjects1 : (Scope, a_2) -> DemoModeToggleImpl {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        DemoModeToggleImpl(scope.get(), scope.get(), scope.get()
        )
}
