@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.library.logger.impl.di

import aq1.FragmentResults
import app.di.module.DiModule
import app.di.module.FeatureModule
import d61.LoggerService
import app.di.navigation.NavigationModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.dsl.ScopeDSL

object LoggerLibraryImpl : FeatureModule(c61.LoggerLibraryModule) {

    override val dependencies: List<DiModule> = listOf(
        NavigationModule
    )

    override fun definitions(builder: ScopeDSL) {
        val definition = BeanDefinition(
            builder.scopeQualifier,
            LoggerService::class,
            null,
            { FragmentResults() },
            Kind.Scoped,
            emptyList(),
        )
        builder.module.indexPrimaryType(ScopedInstanceFactory(definition))
    }
}
