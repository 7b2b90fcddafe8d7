/*
 * Creates the quiz ConfigStore for Koin as a new entry in CacheSerializer.primaryScope.
 */
package inv.feature.sbercmsservice.impl.di

import cache.CacheSerializer
import cache.timeout.ConfigStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Кэш квиза. */
internal object QuizCacheFactory : Function2<Scope, ParametersHolder, ConfigStore> {
    /**
     * The name string labels this cache.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ConfigStore {
        // Unlike the feedback permanent cache, this entry sets no key encoder or encoder of its
        // own.
        return scope.get<CacheSerializer>()
            .primaryScope
            .newEntry("SberCmsService_quiz_cache")
            .build()
    }
}
