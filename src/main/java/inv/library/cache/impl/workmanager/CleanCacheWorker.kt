/*
 * Background worker that empties a fixed set of caches when run. It first invalidates the
 * delegates of the scopes held by two resolved helpers, then clears the tertiary, primary and
 * secondary stores of two DataSourceSet instances. All four dependencies are resolved lazily from
 * the worker's scope on first use inside doWorkScoped. Every step runs in sequence inside one try,
 * so any exception yields a Failure result.
 */
package inv.library.cache.impl.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import sollevel.di.SolleVelModule
import inv.library.workmanager.core.ScopedWorker
import provider.DataSourceSet
import app.keys.KClassKey
import k41.CacheKeyResolver
import k41.CacheSerializer
import owner.CacheOwnerQualifier

class CleanCacheWorker(context: Context, params: WorkerParameters) : ScopedWorker(context, params) {

    private val firstCleaner: CacheSerializer by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<CacheSerializer>(CacheSerializer::class, null, null)
    }
    private val secondCleaner: CacheKeyResolver by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<CacheKeyResolver>(CacheKeyResolver::class, null, null)
    }
    private val firstCache: DataSourceSet by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<DataSourceSet>(DataSourceSet::class, null, null)
    }
    /**
     * Resolved with the CacheOwnerQualifier key, so this is a different DataSourceSet binding from
     * firstCache, which is looked up with no qualifier.
     */
    private val secondCache: DataSourceSet by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<DataSourceSet>(DataSourceSet::class, KClassKey(CacheOwnerQualifier::class), null)
    }

    override val dependencies = listOf(SolleVelModule)


    override suspend fun doWorkScoped(): ListenableWorker.Result {
        return try {
            listOf(firstCleaner.primaryScope, firstCleaner.secondaryScope, firstCleaner.tertiaryScope).forEach { it.getDelegate().invalidateAll() }
            listOf(secondCleaner.primaryScope, secondCleaner.secondaryScope).forEach { it.getDelegate().invalidateAll() }

            firstCache.tertiary.clearAll()
            secondCache.tertiary.clearAll()

            firstCache.primary.clear()
            firstCache.secondary.clear()
            secondCache.primary.clear()
            secondCache.secondary.clear()

            ListenableWorker.Result.Success()
        } catch (exception: Exception) {
            ListenableWorker.Result.Failure()
        }
    }
}
