/*
 * Registers the app feature's view models and a few interface bindings into a Koin scope: twelve
 * definitions, eleven of them factories and one scoped router. Each is a BeanDefinition tagged
 * with the scope's qualifier and indexed straight under its primary type through Koin's internal
 * indexPrimaryType, which is why the file opts into KoinInternalApi. The lambdas fetch every
 * constructor argument with get, so nothing is built while definitions runs. Resolution, and any
 * missing-binding failure, happens only when a consumer asks for the type. None of the
 * collaborators those lambdas fetch are defined here, and the dependencies list names the modules
 * attached alongside this feature.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor.di

import tracking.AnalyticsTracker
import analytics.EventSink
import analyticslib.AnalyticsLibraryModule
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.di2.AppModule
import e71.ApiModuleProvider
import application.ApplicationModule
import app.auth3.SessionController
import app.auth3.SessionStore
import app.config.availability.AvailabilityProvider
import availability.di.AvailabilityDiModule
import app.chat.ChatHistoryRepository
import config.ConfigInteractor
import app.contentapi.ContentByPlaceLoader
import app.contentapi.PlaceInfoSource
import app.contentapi.TitleProvider
import app.di.modules.CoreModule
import di.meltenor.modules.MelteNorModule
import data.DataModule
import app.navigation.deeplink.DeeplinkRouter
import app.module.AppScopedModule
import dictionary.DictionaryHolder
import app.di13.DomainModule
import app.calvezo.EmptyViewModel
import hostscreen.HostScreenViewModel
import app.di21.FactoryModule
import app.di.factory2.FactoryDefinitionsModule
import di.factory.FactoryModuleTwo
import feature.FeatureModule
import app.di.module.DiModule
import app.featureflags.FeatureFlags
import app.featureflags.FeatureFlagsImpl
import featurescoped.FeatureScopedModule
import org.koin.core.instance.FactoryInstanceFactory
import inv.core.navigation.AppNavListener
import inv.di.FeatureImpl
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl
import inv.feature.promotions.impl.presentation.viewmodel.PromotionOnStartViewModel
import inv.feature.sbercmsservice.impl.presentation.tutorial.TutorialViewModel
import inv.library.auth.api.domain.interactor.SessionInteractor
import inv.library.push.api.di.PushLibraryApi
import inv.library.push.api.di.PushServiceApiToggle
import inv.library.push.api.domain.handler.ChatMessageFlowProvider
import inv.netcore.domain.interactor.ConnectionInteractor
import app.deeplink3.DeeplinkUriStore
import org.koin.dsl.ScopeDSL
import deeplink3.NavigationViewModel
import app.di.navigation.NavigationModule
import network.FeatureDependencyNetwork
import news.feed2.NewsFeedCallbacks
import evrovex.OrderKoinModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import app.portfolio.toggle.ExpandableState
import app.promotions.repository.PromotionRepository
import gifts.ProviderKoinModule
import app.referrer.FromParamHolder
import org.koin.core.instance.ScopedInstanceFactory
import app.remote.TextResolver
import di.reports.modules.ReportsModule
import ru.melrano.sberinvestor.presentation.AvailabilityViewModel
import ru.melrano.sberinvestor.presentation.NavHostViewModel
import scoped.ScopedModule
import app.di17.ScopedDefinitionsModule
import app.di8.ScopedDiModule
import app.di.session.SessionDefinitionsModule
import app.session.SessionManager2
import stories.features.StoriesFeatures
import app.sync.QualificationChecker
import app.sync.SuspendInitializer
import tabs.TabVisibility
import tabs.TabVisibilityImpl
import analytics.tracking.AnalyticsTabTracker
import analytics.tracking.StaticConfigErrorSink
import analytics.tracking.StaticConfigErrorTracker
import tracking.TabTracker
import app.trade.di.MelmeRoModule
import app.tutorial.TutorialState
import update.UpdateDependencyOne
import app.version.AppVersion
import koin.definitions.WorkflowModule
import tutorialdata.TutorialRepository

/**
 * A singleton object, so the definitions and the dependency list are the same for every user of
 * this feature; AvailabilityDiModule is handed to the FeatureImpl constructor.
 */
object AppFeatureImpl : FeatureImpl(AvailabilityDiModule) {

    /**
     * Runs with the ScopeDSL as receiver, so module and scopeQualifier are the scope's own, and
     * every definition below is keyed to that qualifier. It is therefore resolved from a scope
     * instance carrying it. No definition passes a named qualifier or secondary types (the null
     * and emptyList arguments), so each one is found only by its exact primary class.
     */
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Factory definitions are registered in the module through the shared helper
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                NavHostViewModel::class,
                null,
                {
                    // Built fresh on every request. The 22 get calls run in argument order at
                    // creation time; if any one type has no binding visible from the scope, Koin
                    // throws and the view model is not created. TabVisibility is supplied by the
                    // factory further down, so each NavHostViewModel receives its own
                    // TabVisibilityImpl.
                    NavHostViewModel(
                        get(DictionaryHolder::class, null, null),
                        get(ConnectionInteractor::class, null, null),
                        get(ChatHistoryRepository::class, null, null),
                        get(ChatMessageFlowProvider::class, null, null),
                        get(SessionManager2::class, null, null),
                        get(SessionInteractor::class, null, null),
                        get(SessionController::class, null, null),
                        get(DeeplinkUriStore::class, null, null),
                        get(QualificationChecker::class, null, null),
                        get(SessionStore::class, null, null),
                        get(FromParamHolder::class, null, null),
                        get(TextResolver::class, null, null),
                        get(SuspendInitializer::class, null, null),
                        get(ExpandableState::class, null, null),
                        get(TabVisibility::class, null, null),
                        get(EventSink::class, null, null),
                        get(PlaceInfoSource::class, null, null),
                        get(TitleProvider::class, null, null),
                        get(NewsFeedCallbacks::class, null, null),
                        get(StoriesFeatures::class, null, null),
                        get(PushServiceApiToggle::class, null, null),
                        get(SavedStateHandle::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))

        // Kept in a local before wrapping. Registering it this way gives the same result as the
        // inline form used for the other definitions.
        val availabilityDefinition = BeanDefinition(
            scopeQualifier,
            AvailabilityViewModel::class,
            null,
            {
                AvailabilityViewModel(
                    get(AvailabilityProvider::class, null, null),
                    get(ConfigInteractor::class, null, null),
                    get(AppVersion::class, null, null)
                )
            },
            Kind.Factory,
            emptyList()
        )
        // Wrapping the definition in FactoryInstanceFactory is what makes AvailabilityViewModel
        // resolvable from this module.
        module.indexPrimaryType(FactoryInstanceFactory(availabilityDefinition))

        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                TutorialViewModel::class,
                null,
                {
                    // Asks for StoriesFeatures, SessionController and TitleProvider by the same
                    // types as NavHostViewModel. Whether both receive the same objects depends on
                    // how those types are bound elsewhere, since each get resolves independently.
                    TutorialViewModel(
                        get(TutorialState::class, null, null),
                        get(StoriesFeatures::class, null, null),
                        get(SessionController::class, null, null),
                        get(ContentByPlaceLoader::class, null, null),
                        get(TitleProvider::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))

        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                PromotionOnStartViewModel::class,
                null,
                {
                    // The third argument uses the fully qualified
                    // app.promotions.flags.FeatureFlags, a different type from the imported
                    // app.featureflags.FeatureFlags bound below. The FeatureFlagsImpl factory in
                    // this file therefore does not satisfy this argument; it must come from
                    // another module.
                    PromotionOnStartViewModel(
                        get(PromotionRepository::class, null, null),
                        get(SessionController::class, null, null),
                        get(app.promotions.flags.FeatureFlags::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))

        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                EmptyViewModel::class,
                null,
                {
                    // The context is resolved, but the instance is created without it
                    val context: Context = get(Context::class, null, null)
                    EmptyViewModel()
                },
                Kind.Factory,
                emptyList()
            )))

        // The host screen's state for its child screens (NavHostActivity.requireViewModel).
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, HostScreenViewModel::class, null, { HostScreenViewModel() }, Kind.Factory, emptyList())))

        // Needs only AppNavListener from the graph. As a factory, each request wraps whatever
        // AppNavListener resolves to at that moment in a new NavigationViewModel.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                NavigationViewModel::class,
                null,
                { NavigationViewModel(get(AppNavListener::class, null, null)) },
                Kind.Factory,
                emptyList()
            )))

        // Consumers ask for the TabVisibility interface, including NavHostViewModel above. Being a
        // Factory, each request builds a new TabVisibilityImpl, so any state kept in a field is
        // not shared between holders. Only what goes through TextResolver is shared.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                TabVisibility::class,
                null,
                { TabVisibilityImpl(get(TextResolver::class, null, null)) },
                Kind.Factory,
                emptyList()
            )))

        // This follows the same pattern as TabVisibility: a new FeatureFlagsImpl per resolution,
        // backed by TextResolver.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                FeatureFlags::class,
                null,
                { FeatureFlagsImpl(get(TextResolver::class, null, null)) },
                Kind.Factory,
                emptyList()
            )))

        // The only Scoped definition. ScopedInstanceFactory creates DeeplinkRouter on the first
        // get within a scope instance and returns that same object for later requests in that
        // scope until the scope closes. Every holder resolved from one scope therefore shares one
        // router and its state, unlike the per-request factories around it.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                DeeplinkRouter::class,
                null,
                { DeeplinkRouter() },
                Kind.Scoped,
                emptyList()
            )))

        // Binds the TabTracker interface to AnalyticsTabTracker, wrapping whatever
        // AnalyticsTracker resolves to. A request for AnalyticsTabTracker by its own class would
        // not find this definition, because it is indexed only under TabTracker.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                TabTracker::class,
                null,
                { AnalyticsTabTracker(get(AnalyticsTracker::class, null, null)) },
                Kind.Factory,
                emptyList()
            )))

        // Binds StaticConfigErrorSink to a new StaticConfigErrorTracker per request. Because the
        // lambda calls no get, creating it needs nothing else from the graph.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                StaticConfigErrorSink::class,
                null,
                { StaticConfigErrorTracker() },
                Kind.Factory,
                emptyList()
            )))
    }

    /**
     * The modules attached to this feature. Types such as TextResolver, SessionController and
     * AnalyticsTracker, which the lambdas above fetch, are not defined in this file. They must be
     * resolvable from the scope by the time a factory runs, or that get throws.
     * AuthCompatFeatureImpl appears here beside plain modules because it is accepted as a
     * DiModule.
     */
    override val dependencies: List<DiModule> =
        listOf(
            AnalyticsLibraryModule,
            FactoryModule,
            ScopedModule,
            ApiModuleProvider,
            WorkflowModule,
            DomainModule,
            FactoryDefinitionsModule,
            ScopedDiModule,
            SessionDefinitionsModule,
            NavigationModule,
            FeatureModule,
            MelmeRoModule,
            UpdateDependencyOne,
            AppModule,
            AppScopedModule,
            FeatureDependencyNetwork,
            ScopedDefinitionsModule,
            ProviderKoinModule,
            PushLibraryApi,
            OrderKoinModule,
            ReportsModule,
            ApplicationModule,
            DataModule,
            CoreModule,
            FactoryModuleTwo,
            AuthCompatFeatureImpl,
            MelteNorModule,
            FeatureScopedModule
        )
}
