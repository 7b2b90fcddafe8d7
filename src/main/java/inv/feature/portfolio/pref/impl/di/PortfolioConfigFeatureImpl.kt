/*
 * Registers one scoped BpiConfigSource, implemented by BpiRemoteConfig, in the module passed to
 * FeatureImpl. It gets its PortfolioFeatureFlags from the scope.
 */
package inv.feature.portfolio.pref.impl.di

import config.BpiConfigSource
import org.koin.dsl.ScopeDSL
import app.portfolio.flags.PortfolioFeatureFlags
import inv.di.FeatureImpl
import di.modules2.ScopedServiceModule as PortfolioConfigFeature
import app.config.remote.BpiRemoteConfig
import app.di17.FactoryDefinitionsModule

object PortfolioConfigFeatureImpl : FeatureImpl(PortfolioConfigFeature) {

    override val dependencies = listOf(FactoryDefinitionsModule)

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Because this is scoped, every lookup within one scope instance shares a single
        // BpiRemoteConfig.
        scoped<BpiConfigSource> {
            BpiRemoteConfig(get<PortfolioFeatureFlags>())
        }
    }
}
