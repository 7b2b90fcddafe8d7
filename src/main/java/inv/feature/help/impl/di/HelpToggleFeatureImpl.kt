@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.help.impl.di

import org.koin.core.instance.FactoryInstanceFactory
import help.flags.HelpFeatureFlagsImpl
import app.remote.TextResolver
import di.factory.FactoryModuleTwo
import org.koin.dsl.ScopeDSL
import help.flags.HelpFeatureFlags
import inv.di.FeatureImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import providers.ApiModuleProvider

object HelpToggleFeatureImpl : FeatureImpl(FactoryModuleTwo) {
    /**
     * Built once, so every getDependencies call returns the same list.
     */
    private val DEPENDENCIES = listOf(ApiModuleProvider)
    override val dependencies: List<ApiModuleProvider> get() = DEPENDENCIES
    /**
     * Because the kind is Factory, each lookup of HelpFeatureFlags builds a new
     * HelpFeatureFlagsImpl with a TextResolver resolved from the container.
     */
    override fun definitions(builder: ScopeDSL) {
        // registers a factory definition for HelpFeatureFlags in the builder's module
        builder.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                HelpFeatureFlags::class,
                null,
                { _ ->
                    HelpFeatureFlagsImpl(
                        this.get(TextResolver::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            )),
        )
    }
}
