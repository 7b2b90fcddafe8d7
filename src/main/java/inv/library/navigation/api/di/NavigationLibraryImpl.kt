@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.library.navigation.api.di

import app.di.module.FeatureModule
import app.remote.TextResolver
import e71.ApiModuleProvider
import app.feature.deeplink.DeepLinkFlag
import app.feature.deeplink.DeepLinkFailFlag
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.dsl.ScopeDSL

object NavigationLibraryImpl : FeatureModule(f61.NavigationLibraryModule) {

    override val dependencies: List<ApiModuleProvider> = listOf(
        ApiModuleProvider
    )

    override fun definitions(builder: ScopeDSL) {
        val definition = BeanDefinition(
            builder.scopeQualifier,
            DeepLinkFlag::class,
            null,
            {
                val home = get<TextResolver>()
                DeepLinkFailFlag(home)
            },
            Kind.Scoped,
            emptyList(),
        )
        builder.module.indexPrimaryType(ScopedInstanceFactory(definition))
    }
}
