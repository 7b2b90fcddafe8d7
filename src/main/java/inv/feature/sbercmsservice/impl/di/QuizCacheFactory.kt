package inv.feature.sbercmsservice.impl.di

import cache.CacheSerializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Кэш квиза. */
internal object QuizCacheFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Returns Any, so consumers get no static type. The name string labels this cache.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return scope.get<CacheSerializer>()
            .primaryScope
            .newEntry("SberCmsService_quiz_cache")
            .build()
    }
}
