/*
 * Sets up DI for the entry-point feature by listing the modules it relies on and registering two
 * factories through Koin's internal API, which is why this opt-in is needed. definitions builds
 * BeanDefinitions for EnterAppViewModel and SessionStateViewModel in the builder's scope. Each
 * factory resolves its constructor arguments with get, and both are indexed by their primary type.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.entrypoint.di

import app.di2.AppModule
import app.di.modules.CoreModule
import app.di13.DomainModule
import org.koin.dsl.ScopeDSL
import app.di.module.DiModule
import enterapp.SessionStateViewModel
import inv.library.auth.api.domain.interactor.SessionInteractor
import inappupdateapi.UpdateDependencyOne
import inappupdate.InAppUpdateState
import org.koin.core.instance.FactoryInstanceFactory
import inv.di.FeatureImpl
import inv.feature.entrypoint.presentation.EnterAppViewModel
import inv.feature.entrypoint.presentation.navigation.EnterAppProxyFragmentScreen
import inv.library.push.api.di.PushLibraryApi
import library.CoordinatorLibrary
import app.ui2.ViewCallback
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import l51.ConfigLibraryModule
import app.config.availability.AvailabilityProvider

object EntrypointFeatureImpl : FeatureImpl() {

    override val dependencies: List<DiModule> = listOf(
        DomainModule,
        ConfigLibraryModule,
        UpdateDependencyOne,
        CoreModule,
        PushLibraryApi,
        CoordinatorLibrary,
        AppModule,
    )

    override fun definitions(builder: ScopeDSL) {
        // Kind.Factory with FactoryInstanceFactory creates a fresh EnterAppViewModel on each
        // resolution. The null qualifier and empty secondary-type list make it resolvable only by
        // its own class.
        builder.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                EnterAppViewModel::class,
                null,
                { _ ->
                    EnterAppViewModel(
                        get(AvailabilityProvider::class, null, null),
                        get(InAppUpdateState::class, null, null),
                        get(ViewCallback::class, null, null),
                        get(EnterAppProxyFragmentScreen::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))

        // Same factory shape as above, but built first and then indexed. SessionInteractor is
        // resolved, with no qualifier or parameters, each time a SessionStateViewModel is created.
        val definition = BeanDefinition(
            builder.scopeQualifier,
            SessionStateViewModel::class,
            null,
            { _ -> SessionStateViewModel(get(SessionInteractor::class, null, null)) },
            Kind.Factory,
            emptyList()
        )
        builder.module.indexPrimaryType(FactoryInstanceFactory(definition))
    }
}
