/*
 * Adds the deep link feature's bindings to a Koin scope. The listed modules are its dependencies,
 * and they supply the types this scope resolves. The scope binds feature flags, resolves deep
 * links through DeeplinkRouter, and builds DeepLinkViewModel from seven resolved values.
 */
package ru.melrano.sberinvestor.di

import app.di2.AppModule
import common.CommonModule
import core.DiModule
import di.meltenor.modules.MelteNorModule
import deeplink3.DeepLinkViewModel
import deeplink.DeeplinkResolver
import app.navigation.deeplink.DeeplinkRouter
import app.featureflags.FeatureFlags
import app.featureflags.FeatureFlagsImpl
import inv.di.FeatureImpl
import market.MarketModule
import obbebex.ObbeBexDetailModule
import app.di.module.MutableModule
import navigation.NavigationModule
import org.koin.dsl.ScopeDSL
import portfolio.di.PortfolioKoinModule
import gifts.ProviderKoinModule

object DeeplinkFeatureImpl : FeatureImpl(DiModule) {

    override val dependencies: List<MutableModule> = listOf(
        MelteNorModule,
        MarketModule,
        AppModule.instance,
        NavigationModule,
        CommonModule,
        ProviderKoinModule,
        PortfolioKoinModule,
        // NavigationTarget, which DeepLinkViewModel takes (the margin detail feature)
        ObbeBexDetailModule,
    )

    override fun definitions(builder: ScopeDSL) {
        builder.apply {
            // A scoped binding gives one instance per scope, and it is shared by everything
            // resolved there.
            scoped<FeatureFlags> { FeatureFlagsImpl(get()) }
            scoped<DeeplinkResolver> { DeeplinkRouter() }
            // The factory builds a new view model on each request. Each get() resolves its
            // constructor parameter's type, and fails at runtime if nothing binds that type.
            factory { DeepLinkViewModel(get(), get(), get(), get(), get(), get(), get()) }
        }
    }

}
