/*
 * Creates a BiometricErrorMatcher from four dependencies resolved by constructor parameter type;
 * the injection parameters are ignored.
 */
package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.error.BiometricErrorMatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatelessObjects6 : (Scope, ParametersHolder) -> BiometricErrorMatcher {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        BiometricErrorMatcher(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
