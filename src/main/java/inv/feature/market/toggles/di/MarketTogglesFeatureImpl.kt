/*
 * Registers Koin definitions for the toggle feature: an ETF section and a text source, both built
 * on a ReadyPortfoliosChecker, plus the factory that makes that checker from a TextResolver.
 */
package inv.feature.market.toggles.di

import apimodule.ApiModuleProvider
import feature.config.EtfInfo
import feature.config.EtfSection
import feature.config.EtfSectionImpl
import feature.config.Refreshable
import feature.config.TextSource
import feature.config.TextSourceAdapter
import holder.ValueHolder
import inv.di.FeatureImpl
import org.koin.dsl.ScopeDSL
import org.koin.dsl.binds
import portfolios.ReadyPortfoliosChecker
import app.remote.TextResolver
import togglesapi.ToggleFeatureConfig

object MarketTogglesFeatureImpl :
    FeatureImpl(ToggleFeatureConfig) {

    override val dependencies = listOf(ApiModuleProvider)

    override fun definitions(moduleBuilder: ScopeDSL) {

        // One EtfSectionImpl per scope, which also resolves as Refreshable and EtfInfo.
        moduleBuilder.scoped<EtfSection> { EtfSectionImpl(get<ReadyPortfoliosChecker>()) } binds
                arrayOf(Refreshable::class, EtfInfo::class)


        // Scoped as well, so there is one adapter per scope, with its own checker taken from the
        // factory below.
        moduleBuilder.scoped<TextSource> {
            TextSourceAdapter(get<ReadyPortfoliosChecker>())
        }

        // Because this is a factory rather than scoped, every get builds a new holder and checker,
        // so the section and the text source receive separate checker instances.
        moduleBuilder.factory<ReadyPortfoliosChecker> {
            // the checker is taken from a holder built around the resolved text resolver
            ValueHolder(get<TextResolver>(), 9).value as ReadyPortfoliosChecker
        }

    }
}
