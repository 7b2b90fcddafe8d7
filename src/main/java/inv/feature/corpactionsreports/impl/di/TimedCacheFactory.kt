package inv.feature.corpactionsreports.impl.di

import app.cache.TimedCache
import cache.locked.LockedCache
import instance.CacheInstanceHolder as CacheStoreBuilder
import engine.CacheInstance
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class TimedCacheFactory private constructor() :
        Function2<Scope, ParametersHolder, TimedCache<*>> {
    /**
     * Each call builds a fresh locked cache, so two resolutions never share entries.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): TimedCache<*> {
        return run {
            // The builder is backed by a locked cache; its time to live goes to the timed cache.
            val locked = LockedCache<Any>()
            val cacheStoreBuilder = CacheStoreBuilder<Any, Any>(0)
            cacheStoreBuilder.spec = locked
            // Key and value types are Any; callers only see TimedCache<*> and must cast.
            TimedCache<Any>((cacheStoreBuilder.create() as CacheInstance).storage(), cacheStoreBuilder.settings)
        }
    }

    companion object {
        val instance = TimedCacheFactory()
    }
}
