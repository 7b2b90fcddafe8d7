/*
 * Runs a coroutine worker's job on a chosen dispatcher, IO by default, inside a Koin scope made
 * for that worker. The scope is closed after the job ends. doWork is final, so subclasses put
 * their work in doWorkScoped.
 */
package inv.library.workmanager.core

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinScopeComponent as KoinScopeHolder
import org.koin.core.Koin as KoinApplication
import unnamed.CommonUtils2
import app.dependency.DependencyProvider
import app.keys.StringKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.scope.Scope

abstract class ScopedWorker(
	context: Context,
	params: WorkerParameters,
	private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CoroutineWorker(context, params), KoinScopeHolder, DependencyProvider {

	final override suspend fun doWork(): Result = withContext(dispatcher) {
		try {
			doWorkScoped()
		} finally {
			// Runs in finally, so the scope closes whether doWorkScoped returns or throws; if the
			// job never read scope, this read creates it first.
			closeScope()
		}
	}

	abstract suspend fun doWorkScoped(): Result

	override fun closeScope() {
		// The check makes repeated calls harmless once the scope is closed.
		if (!scope.closed) {
			scope.close()
		}
	}

	override fun getKoin(): KoinApplication =
		org.koin.mp.KoinPlatformTools.defaultContext().get()

	// Creates the worker scope and links every dependency's scope to it.
	final override val scope: Scope by lazy(mode = LazyThreadSafetyMode.NONE) {
		// Each worker uses its own scope id, derived from its work id.
		val scope = getKoin().createScope("$WORKER_SCOPE_ID:$id", StringKey(WORKER_SCOPE_ID), null)
		// Each dependency module gets its own scope, fetched or created, which is then bound to
		// this worker's scope.
		dependencies.forEach { module ->
			CommonUtils2.getOrCreateScope(getKoin(), module)
				.bindScope(scope)
		}
		scope
	}

	private companion object {
		private const val WORKER_SCOPE_ID = "_worker"
	}
}
