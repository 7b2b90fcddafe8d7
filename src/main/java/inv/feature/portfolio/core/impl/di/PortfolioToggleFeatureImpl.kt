/*
 * Registers PortfolioFeatureFlags with Koin as a factory, so each request builds a new
 * PortfolioFeatureFlagsImpl from a dependency resolved in the same scope. The opt-in is needed
 * because BeanDefinition and indexPrimaryType are internal Koin API used here directly.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.core.impl.di

import org.koin.core.instance.FactoryInstanceFactory
import org.koin.dsl.ScopeDSL
import app.portfolio.flags.PortfolioFeatureFlags
import app.portfolio.flags.PortfolioFeatureFlagsImpl
import inv.di.FeatureImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import app.di17.FactoryDefinitionsModule
import e71.ApiModuleProvider

internal object PortfolioToggleFeatureImpl : FeatureImpl(FactoryDefinitionsModule) {

    /**
     * ApiModuleProvider is declared as a dependency of this feature, alongside the factory
     * definition below.
     */
    override val dependencies: List<ApiModuleProvider> = listOf(
        ApiModuleProvider,
    )

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Factory definition of the feature flags, without secondary types
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<PortfolioFeatureFlags>(
                scopeQualifier,
                PortfolioFeatureFlags::class,
                null,
                { PortfolioFeatureFlagsImpl(get()) },
                Kind.Factory,
                emptyList(),
            )),
        )
    }
}
