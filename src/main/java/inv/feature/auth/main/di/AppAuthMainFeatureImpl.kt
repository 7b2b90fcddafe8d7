/*
 * Adds this feature's Koin definitions to ScopedModule by building the scoped DeeplinkUriStore
 * binding by hand with Koin internal classes, which is why the file opts in to KoinInternalApi.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.auth.main.di

import app.deeplink3.DeeplinkUriStore
import app.deeplink3.DeeplinkUriStoreImpl
import org.koin.dsl.ScopeDSL
import inv.di.FeatureImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.di.scoped2.ScopedModule

object AppAuthMainFeatureImpl : FeatureImpl(ScopedModule) {
    override fun definitions(builder: ScopeDSL) {
        // Registers DeeplinkUriStoreImpl as a scoped DeeplinkUriStore.
        val definition = BeanDefinition<DeeplinkUriStore>(
            builder.scopeQualifier,
            DeeplinkUriStore::class,
            null,
            { DeeplinkUriStoreImpl() },
            Kind.Scoped,
            emptyList()
        )
        // ScopedInstanceFactory makes one DeeplinkUriStoreImpl per scope instance and reuses it
        // within that scope, instead of creating a new one on every lookup.
        val factory = ScopedInstanceFactory(definition)
        // The null qualifier and the empty secondary-type list mean the store can be resolved only
        // as an unqualified DeeplinkUriStore within this scope.
        builder.module.indexPrimaryType(factory)
    }
}
