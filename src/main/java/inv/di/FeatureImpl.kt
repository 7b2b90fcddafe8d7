/*
 * Base for feature implementations that build a Koin module with a single scope named by qualifier
 * and filled by the subclass's definitions.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.di

import app.di.module.DiModule
import app.di.module.MutableModule
import org.koin.core.component.getScopeName

abstract class FeatureImpl(
    val api: MutableModule? = null
) : DiModule() {

    abstract fun definitions(scope: org.koin.dsl.ScopeDSL)

    override val dependencies: List<DiModule> = listOf()

    /**
     * With an api, the scope takes the api's scope name, so this implementation serves that api's
     * scope.
     */
    final override val qualifier: org.koin.core.qualifier.Qualifier = api?.let { it.getScopeName() }
        ?: getScopeName()

    override val isLibrary: Boolean = api?.isLibrary ?: false

    fun createModule(): org.koin.core.module.Module {
        api?.setDependencies(dependencies)
        return org.koin.core.module.Module(false).apply {
            scope(qualifier) {
                definitions(this)
            }
        }
    }
}
