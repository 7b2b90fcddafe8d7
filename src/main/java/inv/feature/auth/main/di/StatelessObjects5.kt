package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.error.AuthExceptionMatcher
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * builds AuthExceptionMatcher from five scope dependencies; a missing definition fails the whole
 * creation
 */
internal object StatelessObjects5 : (Scope, a_2) -> AuthExceptionMatcher {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        AuthExceptionMatcher(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
