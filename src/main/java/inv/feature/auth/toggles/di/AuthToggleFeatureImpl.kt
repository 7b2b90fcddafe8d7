/*
 * Registers two factory bindings in the builder's scope: AuthSettings built as AuthFeatureFlags,
 * and DataSource built as DataSourceHolder. Each one resolves a TextResolver from the container
 * when it is created. Both are built directly as Koin BeanDefinitions and indexed only under their
 * primary type, because their secondary-type lists are empty.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.auth.toggles.di

import auth.flags.AuthSettings
import app.data.provider.DataSource
import app.data.provider.DataSourceHolder
import app.remote.TextResolver
import di.features.ApiModuleProvider
import di.modules3.FactoryModule
import inv.di.FeatureImpl
import org.koin.dsl.ScopeDSL
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import auth.flags.AuthFeatureFlags

object AuthToggleFeatureImpl : FeatureImpl(FactoryModule.instance) {

    override val dependencies = listOf(
        ApiModuleProvider,
    )

    override fun definitions(builder: ScopeDSL) {
        val registry = builder.module
        val scopeQualifier = builder.scopeQualifier
        registry.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                AuthSettings::class,
                null,
                {
                    // Kind.Factory means this lambda runs on every lookup, so each AuthSettings
                    // request gets a new AuthFeatureFlags instance.
                    AuthFeatureFlags(get(TextResolver::class, null, null) as TextResolver)
                },
                Kind.Factory,
                emptyList(),
            )),
        )

        val definition = BeanDefinition(
            builder.scopeQualifier,
            DataSource::class,
            null,
            {
                // This is also a factory, so each DataSource lookup creates a new holder.
                DataSourceHolder(get(TextResolver::class, null, null) as TextResolver)
            },
            Kind.Factory,
            emptyList(),
        )
        builder.module.indexPrimaryType(FactoryInstanceFactory(definition))
    }
}
