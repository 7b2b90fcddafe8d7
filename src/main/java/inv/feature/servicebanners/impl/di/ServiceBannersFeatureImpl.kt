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
import util.collections.WeekLabelFactory

object ServiceBannersFeatureImpl : FeatureImpl(MelteNorModule) {
    override val dependencies = listOf(InstrumentShareApi, DataModule)

    override fun definitions(moduleBuilder: ScopeDSL) {
        val module = moduleBuilder.module
        val scopeQualifier = moduleBuilder.scopeQualifier
        // Factory kind: every resolution builds a new WeekLabelFactory from an injected value and
        // 5, then casts its instance to BannerVisibility.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<BannerVisibility>(
                scopeQualifier,
                BannerVisibility::class,
                null,
                { WeekLabelFactory(get(), 5).instance as BannerVisibility },
                Kind.Factory,
                emptyList()
            )))
    }
}
