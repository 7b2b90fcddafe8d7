/*
 * Registers a scoped ReadyState in the feature module's scope, so each scope gets its own freshly
 * constructed instance. It uses Koin's internal BeanDefinition API directly, which is why the file
 * opts in to KoinInternalApi.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.library.auth.session.di

import org.koin.dsl.ScopeDSL
import core.CoreModule
import app.di.module.FeatureModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.state3.ReadyState

object AuthSessionLibraryImpl : FeatureModule(CoreModule) {

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        val definition = BeanDefinition<ReadyState>(
            scopeQualifier,
            ReadyState::class,
            null,
            { ReadyState() },
            Kind.Scoped,
            emptyList(),
        )
        // Indexing by primary type means get<ReadyState>() with no qualifier resolves this
        // definition.
        module.indexPrimaryType(ScopedInstanceFactory(definition))
    }

}
