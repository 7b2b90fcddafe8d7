package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.success.SuccessAuthStageImpl
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * builds SuccessAuthStageImpl from eight scope dependencies, each matched to its constructor
 * parameter by type
 */
internal object Stages6 : (Scope, a_2) -> SuccessAuthStageImpl {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        SuccessAuthStageImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
