@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.entrypoint.di

import app.di2.AppModule
import app.di.modules.CoreModule
import app.di13.DomainModule
import org.koin.dsl.ScopeDSL
import entrypointapi.EntrypointFeatureApi
import featureapi.FeatureApi
import fill.Fill2
import fillsource.Fill2Source
import inappupdate.InAppUpdateDependency
import inappupdateapi.InAppUpdateInteractor
import org.koin.core.instance.FactoryInstanceFactory
import inv.di.FeatureImpl
import inv.feature.entrypoint.presentation.EnterAppViewModel
import inv.feature.entrypoint.presentation.navigation.EnterAppProxyFragmentScreen
import inv.library.push.api.di.PushLibraryApi
import local.LocalModule
import localapi.LocalInteractor
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import remote.RemoteModule
import remoteapi.RemoteInteractor

object EntrypointFeatureImpl : FeatureImpl(EntrypointFeatureApi) {

    override val dependencies: List<FeatureApi> = listOf(
        DomainModule,
        RemoteModule,
        InAppUpdateDependency,
        CoreModule,
        PushLibraryApi,
        LocalModule,
        AppModule,
    )

    override fun definitions(builder: ScopeDSL) {
        builder.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                EnterAppViewModel::class,
                null,
                { _ ->
                    EnterAppViewModel(
                        get(RemoteInteractor::class, null, null),
                        get(InAppUpdateInteractor::class, null, null),
                        get(LocalInteractor::class, null, null),
                        get(EnterAppProxyFragmentScreen::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))

        val definition = BeanDefinition(
            builder.scopeQualifier,
            Fill2::class,
            null,
            { _ -> Fill2(get(Fill2Source::class, null, null)) },
            Kind.Factory,
            emptyList()
        )
        builder.module.indexPrimaryType(FactoryInstanceFactory(definition))
    }
}
