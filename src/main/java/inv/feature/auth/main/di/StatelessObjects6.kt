package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.error.BiometricErrorMatcher
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * builds BiometricErrorMatcher from four scope dependencies, each resolved by its constructor
 * parameter type
 */
internal object StatelessObjects6 : (Scope, a_2) -> BiometricErrorMatcher {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        BiometricErrorMatcher(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
