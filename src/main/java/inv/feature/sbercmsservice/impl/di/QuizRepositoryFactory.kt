/*
 * Builds QuizRepositoryImpl for Koin, handing it the quiz ConfigStore by name and one more
 * dependency by type.
 */
package inv.feature.sbercmsservice.impl.di

import inv.feature.sbercmsservice.impl.data.QuizRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import cache.timeout.ConfigStore

/** Репозиторий квиза. */
internal object QuizRepositoryFactory : Function2<Scope, ParametersHolder, QuizRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): QuizRepositoryImpl {
        // The named qualifier must match the one the quiz ConfigStore is registered under. The
        // call puts a named argument before a positional one, so cache must be the first
        // parameter.
        return QuizRepositoryImpl(
            cache = scope.get<ConfigStore>(named("SberCmsService_quiz_cache")),
            scope.get()
        )
    }
}
