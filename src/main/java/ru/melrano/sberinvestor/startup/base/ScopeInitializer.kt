package ru.melrano.sberinvestor.startup.base

import android.content.Context
import app.dependency.DependencyProvider
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.StringQualifier
import ru.melrano.sberinvestor.startup.KoinInitializer
import unnamed.CommonUtils2

/**
 * Runs [createScoped] inside a Koin scope that is linked to the scopes of the declared
 * [dependencies] and closed once the initializer has finished.
 */
abstract class ScopeInitializer<T : Any> : TracedInitializer<T>(), KoinScopeComponent, DependencyProvider {

    init {
        initializerDependencies.add(KoinInitializer::class)
    }

    /**
     * Not synchronized, so the scope must be used from one thread; it is created only on first
     * access.
     */
    private val _scope = lazy(LazyThreadSafetyMode.NONE) {
        // Every initializer uses the same scope id and qualifier; runScoped closes the scope when
        // done, so one is not left open for the next initializer.
        val initializerScope = getKoin().createScope("_initializer", StringQualifier("_initializer"), null)
        // Make the scopes of the feature dependencies reachable from the initializer scope
        for (dependency in dependencies) {
            CommonUtils2.getOrCreateScope(getKoin(), dependency).bindScope(initializerScope)
        }
        initializerScope
    }
    final override val scope by _scope

    /**
     * The scope closes even if createScoped throws; if createScoped never touched it, closing
     * creates it first.
     */
    final override fun runScoped(context: Context): T = try {
        createScoped(context)
    } finally {
        scope.close()
    }

    abstract fun createScoped(context: Context): T


}
