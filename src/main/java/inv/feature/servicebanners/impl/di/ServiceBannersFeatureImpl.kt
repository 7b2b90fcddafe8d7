/*
 * Registers BannerVisibility in a scope built on MelteNorModule, backed by a BannerVisibilityImpl
 * that takes one injected dependency; opting into KoinInternalApi allows building the definition
 * and instance factory by hand.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.servicebanners.impl.di

import org.koin.core.instance.FactoryInstanceFactory
import app.banners.BannerVisibility
import app.di.meltenor.MelteNorModule
import org.koin.dsl.ScopeDSL
import inv.di.FeatureImpl
import app.di.modules.DataModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import share.instrument.di.InstrumentShareApi
import app.banners.BannerVisibilityImpl

object ServiceBannersFeatureImpl : FeatureImpl(MelteNorModule) {
    override val dependencies = listOf(InstrumentShareApi, DataModule)

    override fun definitions(moduleBuilder: ScopeDSL) {
        val module = moduleBuilder.module
        // The definition uses this scope qualifier, no name qualifier and no secondary types, so
        // it is resolved only as BannerVisibility within that scope.
        val scopeQualifier = moduleBuilder.scopeQualifier
        // Factory kind: every resolution builds a new BannerVisibilityImpl from an injected value.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<BannerVisibility>(
                scopeQualifier,
                BannerVisibility::class,
                null,
                { BannerVisibilityImpl(get()) },
                Kind.Factory,
                emptyList()
            )))
    }
}
