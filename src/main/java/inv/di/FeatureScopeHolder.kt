/*
 * Creates and tracks the Koin scope of one feature module and closes it once no consumer scope
 * uses it. If the qualifier has no scope definition yet, construction loads one: FeatureImpl and
 * MutableModule features take their implementation from the "features" map in the root scope,
 * while ModuleWithDefinitions and ConfigurableModule features are wrapped into a module directly.
 * It then creates the scope, binds it to each dependency, and only then accepts consumers through
 * bindScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.di

import app.di.module.ConfigurableModule
import app.di.module.DiModule
import app.di.module.ModuleWithDefinitions
import app.di.module.MutableModule
import inv.di.exception.CyclicDependencyException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.scope.Scope
import unnamed.CommonUtils2

class FeatureScopeHolder<F : DiModule>(
    koinApp: org.koin.core.Koin,
    val feature: F,
) {
    private var closeJob: Job? = null
    val scope: Scope
    private var activeScopeIds: HashSet<String>? = null
    val scopeCloseListener: org.koin.core.scope.ScopeCallback

    init {
        if (feature.qualifier !in koinApp.scopeRegistry.scopeDefinitions) {
            when (feature) {
                is FeatureImpl, is MutableModule -> {
                    // The map is keyed by qualifier; a missing entry fails with an error naming
                    // the qualifier.
                    val lookup = koinApp.scopeRegistry.rootScope.get(Map::class, org.koin.core.qualifier.StringQualifier("features"), null) as Map<*, *>
                    val featureImpl = lookup[feature.qualifier]
                        ?: error("Необходимо указать реализацию ${feature.qualifier} в :app")
                    koinApp.loadModules(
                        listOf(
                            (featureImpl as FeatureImpl).createModule()
                        ),
                        false,
                    )
                }
                is ModuleWithDefinitions -> {
                    val module = org.koin.core.module.Module(false)
                        .apply {
                            val name = feature.qualifier
                            scope(name) {
                                DynamicFeatureApiModuleLambda(feature).invoke(this)
                            }
                        }
                    koinApp.loadModules(
                        listOf(
                            module
                        ),
                        false,
                    )
                }
                is ConfigurableModule -> {
                    val module = org.koin.core.module.Module(false)
                        .apply {
                            val name = feature.qualifier
                            scope(name) {
                                FeatureApiImplModuleLambda(feature).invoke(this)
                            }
                        }
                    koinApp.loadModules(
                        listOf(
                            module
                        ),
                        false,
                    )
                }
            }
        }

        scope = koinApp.createScope(
            feature.scopeId,
            feature.qualifier,
            this
        )

        // activeScopeIds is still null during this loop, so any bindScope on this holder from here
        // throws the cyclic-dependency error.
        feature.dependencies.forEach { dependency ->
            CommonUtils2.getOrCreateScope(koinApp, dependency).bindScope(scope)
        }
        activeScopeIds = hashSetOf()

        scopeCloseListener = object : org.koin.core.scope.ScopeCallback {
            override fun onScopeClose(closedScope: Scope) {
                // remove is true only for a tracked consumer, so repeated or unrelated closes do
                // nothing; library features are never closed here.
                if (activeScopeIds!!.remove(closedScope.id) && !feature.isLibrary) {
                    if (activeScopeIds!!.isEmpty()) {
                        closeJob?.cancel()
                        // Scope ids starting with "f_" close the scope at once; other ids wait 5
                        // s.
                        if (closedScope.id.startsWith("f_")) {
                            scope.close()
                        } else {
                            // Example: the last consumer closes at t = 0; a consumer binding at t
                            // = 3 s cancels this job, otherwise the scope closes at t = 5 s.
                            closeJob = GlobalScope.launch(Dispatchers.Main.immediate) {
                                delay(5000)
                                if (activeScopeIds!!.isEmpty()) scope.close()
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Each consumer scope is linked once, so this feature's definitions resolve from it, and its
     * closing is reported to scopeCloseListener; binding cancels a pending delayed close.
     */
    fun bindScope(scope: Scope) {
        // activeScopeIds is still null while this holder is binding its own dependencies
        if (activeScopeIds == null) {
            throw CyclicDependencyException(
                "Cyclic dependency: ${
                    feature.scopeId.removePrefix(prefix = "f_")
                } <-> ${
                    scope.id.removePrefix(prefix = "f_")
                }"
            )
        } else if (scope.id !in activeScopeIds!!) {
            closeJob?.cancel()
            activeScopeIds!!.add(scope.id)
            scope.linkTo(this.scope)
            scope.registerCallback(scopeCloseListener)
        }
    }
}
