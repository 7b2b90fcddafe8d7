/*
 * Builds PromoFeedbackInteractorImpl for Koin from six dependencies resolved out of the calling
 * scope.
 */
package inv.feature.sbercmsservice.impl.di

import inv.feature.sbercmsservice.impl.domain.interactor.PromoFeedbackInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PromoFeedbackInteractorFactory : Function2<Scope, ParametersHolder, PromoFeedbackInteractorImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): PromoFeedbackInteractorImpl {
        // Unqualified gets pick the unnamed definition of each type, so a parameter that needs a
        // named one, as in the quiz repository, must add a qualifier.
        return PromoFeedbackInteractorImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
