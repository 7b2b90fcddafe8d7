/*
 * Creates QuizInteractorImpl for Koin with its single dependency resolved from the calling scope.
 */
package inv.feature.sbercmsservice.impl.di

import inv.feature.sbercmsservice.impl.domain.interactor.QuizInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QuizInteractorFactory : Function2<Scope, ParametersHolder, QuizInteractorImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): QuizInteractorImpl {
        // The dependency's type comes from the constructor parameter, so no type argument is
        // written here.
        return QuizInteractorImpl(
            scope.get()
        )
    }
}
