package inv.feature.auth.main.di

import inv.feature.auth.main.domain.useCase.LogoutUseCaseImpl
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * builds LogoutUseCaseImpl from three scope dependencies matched by parameter type
 */
internal object StatelessObjects4 : (Scope, a_2) -> LogoutUseCaseImpl {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        LogoutUseCaseImpl(scope.get(), scope.get(), scope.get()
        )
}
