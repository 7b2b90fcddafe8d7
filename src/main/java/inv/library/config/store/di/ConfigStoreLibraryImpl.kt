/*
 * Builds the Koin bean definition for ConfigStoreImpl by hand, using internal Koin APIs that need
 * this opt-in. One scoped factory is first indexed under the implementation class and then under
 * AvailabilityProvider and ConfigUpdater. Each of the three lookups therefore resolves to the same
 * instance within a scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.library.config.store.di

import org.koin.core.definition.indexKey
import app.config.availability.AvailabilityProvider
import app.config.availability.ConfigUpdater
import l51.ConfigLibraryModule
import inv.library.config.store.domain.ConfigStoreImpl
import org.koin.dsl.ScopeDSL
import app.di.module.FeatureModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import kotlin.reflect.KClass
import configstoreapi.ConfigStoreModule

public object ConfigStoreLibraryImpl : FeatureModule(ConfigLibraryModule) {
    override fun definitions(builder: ScopeDSL) {
        val definition = BeanDefinition(
            builder.scopeQualifier,
            ConfigStoreImpl::class,
            null,
            { ConfigStoreImpl() },
            Kind.Scoped,
            emptyList(),
        )
        val factory = ScopedInstanceFactory(definition)
        val module = builder.module
        module.indexPrimaryType(factory)
        // The store is also resolvable through the interfaces it implements.
        val classes = arrayOf<KClass<*>>(AvailabilityProvider::class, ConfigUpdater::class)
        // This must come before indexSecondaryTypes, which reads secondaryTypes to register the
        // factory; appending keeps any types already listed.
        definition.secondaryTypes = definition.secondaryTypes + classes
            module.indexSecondaryTypes(factory)
    }
}
