/*
 * Registers the sollevel feature's object graph with Koin: mappers, repositories, interactors, an
 * update service, a Retrofit API and five view models, all bound to this feature's scope
 * qualifier. Each view model is resolved from scope-local definitions, and those resolve their own
 * inputs in turn. Scoped entries (the interactor, the GraphQL service, the action sink and the
 * Retrofit ApiService) are built once per scope and shared. Every other entry is a factory that
 * builds anew on each resolution. The file-level opt-in allows the low-level Koin registration
 * calls below, which build BeanDefinition and InstanceFactory objects by hand.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.infoservice.sollevel.impl.di

import account.AccountApi
import app.graphql.adapter.SolleVelListResponseAdapterFactory
import analyticsmodule.AnalyticsLibraryModule
import android.content.res.Resources
import cacheserial.CacheSerializer
import categorydetail.CategoryDetailMapper
import com.squareup.moshi.Moshi
import retrofit2.converter.moshi.MoshiConverterFactory
import app.di.modules.CoreModule
import coroutines.DispatcherProvider
import app.settings.DeviceInfoSource
import app.di13.DomainModule
import feature.KoinModule
import featuredescriptor.FeatureDescriptor
import formatting.FormatProvider
import app.format3.PathResolver as ValueFormatter
import com.apollographql.apollo3.ApolloClient
import org.koin.core.instance.ScopedInstanceFactory
import holder.ValueHolder
import okhttp3.OkHttpClient
import org.koin.core.instance.FactoryInstanceFactory
import app.portfolio.model.BuyAvailabilityRepository as InstrumentDataSource
import app.settings.market.MarketRefreshConfig as InstrumentNavigator
import inv.di.FeatureImpl
import inv.feature.infoservice.analyticselection.impl.data.SolleVelRepository as SelectionGqlService
import inv.feature.infoservice.sollevel.impl.data.SelectionGqlServiceImpl
import inv.feature.infoservice.sollevel.impl.data.repository.SolleVelRESTRepositoryImpl
import inv.feature.infoservice.sollevel.impl.data.repository.SolleVelRepositoryImpl
import inv.feature.infoservice.sollevel.impl.domain.SolleVelInteractorImpl
import inv.feature.infoservice.sollevel.impl.domain.SolleVelUpdateServiceImpl
import inv.feature.infoservice.sollevel.impl.domain.RegularSelectionCategoryDetailInteractorImpl
import inv.feature.infoservice.sollevel.impl.domain.SelectionInstrumentInteractor
import inv.feature.infoservice.sollevel.impl.domain.model.SolleVelDataTypeAdapter
import inv.feature.infoservice.sollevel.impl.presentation.viewmodel.RegularSelectionCategoryDetailViewModel
import inv.feature.infoservice.sollevel.impl.presentation.viewmodel.RegularSelectionCategoryViewModel
import inv.feature.infoservice.sollevel.impl.presentation.viewmodel.RegularSelectionInstrumentViewModel
import inv.feature.infoservice.sollevel.impl.presentation.viewmodel.RegularSelectionViewModel
import inv.feature.infoservice.sollevel.impl.presentation.viewmodel.ThematicSelectionViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.di.ApiClient
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.dsl.ScopeDSL
import app.di.navigation.NavigationModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import app.keys.KClassKey
import retrofit2.Retrofit
import app.screen.base.ScreenInfo as ResponseHandler
import app.sync.QualificationChecker as ScreenContext
import app.analytics9.AnalyticsLogger
import selectionapi.ApiService
import infoservice.selection.cache.SelectionSessionCache
import sollevel.SolleVelObserver
import sollevel.SolleVelRepository as AnalyticSelectionRESTRepository
import sollevel.SolleVelApi as AnalyticSelectionRepository
import sollevel.SelectionCache
import app.analytics.selection2.SolleVelDynamicSource as SolleVelApi
import app.analytics.selection2.SolleVelRepository as SolleVelInteractor
import apollo.json.helper.ThematicSelectionDetailsConverter as InstrumentDetailsMapper
import apollo.json.helper.SelectionInstrumentMapper as SelectionCategoryMapper
import apollo.json.helper.SolleVelDynamicDataMapper as SelectionDetailsMapper
import apollo.json.helper.SolleVelListModelConverter as SelectionDynamicDataMapper
import apollo.json.helper.SelectionInstrumentStaticMapper as SelectionInstrumentMapper
import apollo.json.helper.InstrumentDetailsMapper as SelectionInstrumentStaticMapper
import apollo.json.helper.SolleVelMapper as SelectionListMapper
import apollo.json.helper.SelectionMarketDataMapper
import selectionnavigation.CategoryDetailProvider
import selectionnavigation.SelectionNavigator
import app.analytics.tracker.AppAnalyticsTracker
import selectionrouting.SelectionRouter
import app.analytics.selection.SelectionAnalyticsTracker
import app.di10.ServiceModule
import share.instrument.data.repository.InstrumentsRepository
import storage.ActionSink
import storage.CacheStore
import app.remote.TextResolver
import app.settings2.FeatureToggles
import tracking.AnalyticsTracker
import url.UrlBuilder

/**
 * A singleton object, so the module list and the definitions below are set up once per process.
 * The descriptor object is handed to the FeatureImpl base.
 */
object SolleVelFeatureImpl : FeatureImpl(
    FeatureDescriptor
) {
    /**
     * Built once when the object initialises. The getter below returns this same list on every
     * call rather than a new one.
     */
    private val modules = listOf<KoinModule>(
        DomainModule,
        NavigationModule,
        ServiceModule,
        CoreModule,
        AnalyticsLibraryModule
    )

    override val dependencies: List<KoinModule>
        get() = modules

    /**
     * Only registers definitions. No lambda runs here, and each one calls get only when its type
     * is first resolved. Registration order therefore does not matter: SelectionListMapper is
     * registered before UrlBuilder, and the repository before SelectionGqlService, yet both
     * resolve once the whole set is in place.
     */
    override fun definitions(moduleBuilder: ScopeDSL) {
        // Each definition below carries moduleBuilder.scopeQualifier, so it belongs to this
        // feature's scope. It is resolvable from a scope opened with that qualifier, not from the
        // root scope.
        val module = moduleBuilder.module

        // The view models' SelectionNavigator: the analysts' lists' events on the app's tracker
        // and the info service toggles (from ServiceModule), built as the research feature does.
        moduleBuilder.factory<SelectionNavigator> {
            // Registered through the ScopeDSL factory helper, so each get builds a new navigator
            // and a new AppAnalyticsTracker wrapper. The second get infers its type from the
            // constructor parameter.
            SelectionNavigator(AppAnalyticsTracker(get(AnalyticsTracker::class, null, null)), get())
        }

        // FactoryInstanceFactory never caches, so each get builds a new
        // SelectionInstrumentInteractor. RegularSelectionInstrumentViewModel receives one of these
        // and, separately, the scoped SolleVelInteractor, and both paths lead to the same
        // interactor instance.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<SelectionInstrumentInteractor>(
                moduleBuilder.scopeQualifier,
                SelectionInstrumentInteractor::class,
                null,
                {
                    // Depends on the scoped interactor, so every instance created in one scope
                    // works against the same SolleVelInteractor.
                    SelectionInstrumentInteractor(
                        get(SolleVelInteractor::class, null, null),
                        get(InstrumentsRepository::class, null, null),
                        get(InstrumentDataSource::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))

        // This registers the same kind of factory definition as the ones around it, only through
        // module.addFactory with a FactoryInstanceFactory. The result is a new SelectionListMapper with
        // its own UrlBuilder on each resolution.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition<SelectionListMapper>(
                    moduleBuilder.scopeQualifier,
                    SelectionListMapper::class,
                    null,
                    { SelectionListMapper(get(UrlBuilder::class, null, null)) },
                    Kind.Factory,
                    emptyList()
                )
            )
        )

        // Has no constructor inputs, so each resolution is just a fresh object. Its only consumer
        // here is the REST repository.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<SelectionDetailsMapper>(
                moduleBuilder.scopeQualifier,
                SelectionDetailsMapper::class,
                null,
                { SelectionDetailsMapper() },
                Kind.Factory,
                emptyList()
            )))

        // A factory, so every consumer gets its own UrlBuilder over the DeviceInfoSource resolved
        // at that moment. Its four consumers here are SelectionListMapper,
        // SelectionCategoryMapper, SelectionInstrumentStaticMapper and SelectionRouter.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<UrlBuilder>(
                moduleBuilder.scopeQualifier,
                UrlBuilder::class,
                null,
                { UrlBuilder(get(DeviceInfoSource::class, null, null)) },
                Kind.Factory,
                emptyList()
            )))

        // Constructed without arguments on each get. It is consumed only by the GraphQL-backed
        // repository.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<SelectionMarketDataMapper>(
                moduleBuilder.scopeQualifier,
                SelectionMarketDataMapper::class,
                null,
                { SelectionMarketDataMapper() },
                Kind.Factory,
                emptyList()
            )))

        // Gets its own UrlBuilder from the factory above on each resolution.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<SelectionCategoryMapper>(
                moduleBuilder.scopeQualifier,
                SelectionCategoryMapper::class,
                null,
                { SelectionCategoryMapper(get(UrlBuilder::class, null, null)) },
                Kind.Factory,
                emptyList()
            )))

        // Also takes a fresh UrlBuilder each time. It is one of the three mappers passed to
        // SolleVelRepositoryImpl.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<SelectionInstrumentStaticMapper>(
                moduleBuilder.scopeQualifier,
                SelectionInstrumentStaticMapper::class,
                null,
                { SelectionInstrumentStaticMapper(get(UrlBuilder::class, null, null)) },
                Kind.Factory,
                emptyList()
            )))

        // Resolved only by RegularSelectionCategoryViewModel, so each such view model gets one
        // router with its own UrlBuilder.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<SelectionRouter>(
                moduleBuilder.scopeQualifier,
                SelectionRouter::class,
                null,
                { SelectionRouter(get(UrlBuilder::class, null, null)) },
                Kind.Factory,
                emptyList()
            )))

        // Built on ValueFormatter, which is not registered in this file and has to be resolvable
        // in this scope, or creation fails.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<InstrumentDetailsMapper>(
                moduleBuilder.scopeQualifier,
                InstrumentDetailsMapper::class,
                null,
                { InstrumentDetailsMapper(get(ValueFormatter::class, null, null)) },
                Kind.Factory,
                emptyList()
            )))

        // Shares its input type with InstrumentDetailsMapper but is a separate definition. Each
        // REST repository receives one of each.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<SelectionInstrumentMapper>(
                moduleBuilder.scopeQualifier,
                SelectionInstrumentMapper::class,
                null,
                { SelectionInstrumentMapper(get(ValueFormatter::class, null, null)) },
                Kind.Factory,
                emptyList()
            )))

        // ScopedInstanceFactory creates the interactor on the first get in a scope and returns
        // that instance afterwards. RegularSelectionViewModel,
        // RegularSelectionInstrumentViewModel, ThematicSelectionViewModel,
        // RegularSelectionCategoryViewModel and SelectionInstrumentInteractor therefore all hold
        // the same SolleVelInteractorImpl.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(
            BeanDefinition<SolleVelInteractor>(
                moduleBuilder.scopeQualifier,
                SolleVelInteractor::class,
                null,
                {
                    // Its five inputs are resolved once, when the scoped instance is created. The
                    // repositories, toggles, sink and cache store it holds stay fixed for the
                    // lifetime of the scope, even though most of those definitions are factories.
                    SolleVelInteractorImpl(
                        get(AnalyticSelectionRepository::class, null, null),
                        get(AnalyticSelectionRESTRepository::class, null, null),
                        get(FeatureToggles::class, null, null),
                        get(ActionSink::class, null, null),
                        get(CacheStore::class, null, null)
                    )
                },
                Kind.Scoped,
                emptyList()
            )))

        // The observer type is bound to RegularSelectionCategoryDetailInteractorImpl. Being a
        // factory, every get also builds a new REST repository inside it.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<SolleVelObserver>(
                moduleBuilder.scopeQualifier,
                SolleVelObserver::class,
                null,
                {
                    // CategoryDetailProvider is not registered here and must come from elsewhere
                    // in the scope chain.
                    RegularSelectionCategoryDetailInteractorImpl(
                        get(AnalyticSelectionRESTRepository::class, null, null),
                        get(CategoryDetailProvider::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))

        // A factory, so each of the three view models that ask for SolleVelApi gets its own
        // SolleVelUpdateServiceImpl and, through it, its own REST repository.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<SolleVelApi>(
                moduleBuilder.scopeQualifier,
                SolleVelApi::class,
                null,
                {
                    // Takes only the REST repository and toggles, not the GraphQL-backed
                    // repository.
                    SolleVelUpdateServiceImpl(
                        get(AnalyticSelectionRESTRepository::class, null, null),
                        get(FeatureToggles::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))

        // Within this file only SolleVelInteractorImpl asks for this type. Because that interactor
        // is scoped, the path builds one repository per scope even though the definition is a
        // factory.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<AnalyticSelectionRepository>(
                moduleBuilder.scopeQualifier,
                AnalyticSelectionRepository::class,
                null,
                {
                    // Each construction resolves three UrlBuilder-based mappers, which creates
                    // three new UrlBuilder objects. The SelectionGqlService it receives is the
                    // scoped one, so every repository instance talks through the same GraphQL
                    // service.
                    SolleVelRepositoryImpl(
                        get(SelectionGqlService::class, null, null),
                        get(SelectionListMapper::class, null, null),
                        get(SelectionCategoryMapper::class, null, null),
                        get(SelectionMarketDataMapper::class, null, null),
                        get(SelectionInstrumentStaticMapper::class, null, null),
                        get(FeatureToggles::class, null, null),
                        get(DispatcherProvider::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))

        // Has three consumers: the scoped interactor, the detail interactor and the update
        // service. Only the first path is cached.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<AnalyticSelectionRESTRepository>(
                moduleBuilder.scopeQualifier,
                AnalyticSelectionRESTRepository::class,
                null,
                {
                    // ApiService is scoped, so all REST repositories in one scope share one
                    // Retrofit proxy. The cache, the mappers and the handler come fresh or from
                    // elsewhere on every construction.
                    SolleVelRESTRepositoryImpl(
                        get(ApiService::class, null, null),
                        get(DispatcherProvider::class, null, null),
                        get(SelectionDynamicDataMapper::class, null, null),
                        get(SelectionDetailsMapper::class, null, null),
                        get(SelectionInstrumentMapper::class, null, null),
                        get(InstrumentDetailsMapper::class, null, null),
                        get(SelectionCache::class, null, null),
                        get(ResponseHandler::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))

        // Each REST repository gets its own SelectionSessionCache. Two repositories in the same
        // scope therefore hold two separate cache objects, both built over the AccountApi resolved
        // at that time.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<SelectionCache>(
                moduleBuilder.scopeQualifier,
                SelectionCache::class,
                null,
                { SelectionSessionCache(get(AccountApi::class, null, null)) },
                Kind.Factory,
                emptyList()
            )))

        // Like the other argument-free mappers, it is rebuilt on every get. It is passed only to
        // SolleVelRESTRepositoryImpl.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<SelectionDynamicDataMapper>(
                moduleBuilder.scopeQualifier,
                SelectionDynamicDataMapper::class,
                null,
                { SelectionDynamicDataMapper() },
                Kind.Factory,
                emptyList()
            )))

        // Each get wraps the resolved TextResolver in a new ValueHolder and casts its value. If
        // that value is not a FeatureToggles, the cast throws and that resolution fails. So does
        // anything depending on it, which here includes all five view models.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<FeatureToggles>(
                moduleBuilder.scopeQualifier,
                FeatureToggles::class,
                null,
                { ValueHolder(get<TextResolver>(TextResolver::class, null, null), 7).value as FeatureToggles },
                Kind.Factory,
                emptyList()
            )))

        // Each consumer gets its own SelectionAnalyticsTracker around the shared AnalyticsTracker
        // lookup. All four view models except the detail one take one.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<AnalyticsLogger>(
                moduleBuilder.scopeQualifier,
                AnalyticsLogger::class,
                null,
                { SelectionAnalyticsTracker(get(AnalyticsTracker::class, null, null)) },
                Kind.Factory,
                emptyList()
            )))

        // Scoped, so one GraphQL service wraps the resolved ApolloClient for the whole scope. The
        // repository factory above reuses it on every resolution.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(
            BeanDefinition<SelectionGqlService>(
                moduleBuilder.scopeQualifier,
                SelectionGqlService::class,
                null,
                { SelectionGqlServiceImpl(get(ApolloClient::class, null, null)) },
                Kind.Scoped,
                emptyList()
            )))

        // A factory: each get runs the builder again under the same "RegularSelectionList" entry
        // name and returns a new build result. Its only consumer here is the scoped interactor.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<CacheStore>(
                moduleBuilder.scopeQualifier,
                CacheStore::class,
                null,
                {
                    // CacheSerializer is resolved from outside this file. The entry name is a
                    // fixed literal, so every build here uses the same key.
                    get<CacheSerializer>(CacheSerializer::class, null, null).primaryScope
                        .newEntry("RegularSelectionList").build()
                },
                Kind.Factory,
                emptyList()
            )))

        // Scoped, so all consumers in one scope share the one sink built under the
        // "SolleVelCarouselCache" name. That sink is built on the AccountApi instance
        // resolved at that moment.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(
            BeanDefinition<ActionSink<Any>>(
                moduleBuilder.scopeQualifier,
                ActionSink::class,
                null,
                {
                    // Koin keys this definition by the raw ActionSink class, so the type argument
                    // plays no part in lookup. Any request for ActionSink in this scope receives
                    // this one instance, whatever element type the caller expects.
                    get<AccountApi>(AccountApi::class, null, null).getFirst()
                        .forKey("SolleVelCarouselCache").build()
                },
                Kind.Scoped,
                emptyList()
            )))

        // Scoped, so Moshi, the Retrofit builder and the proxy are created once per scope, on the
        // first REST repository construction. The base URL and client are read only at that
        // moment, and later environment changes do not reach this scope's ApiService.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(
            BeanDefinition<ApiService>(
                moduleBuilder.scopeQualifier,
                ApiService::class,
                null,
                {
                    // Moshi consults factories added through the builder in the order they were
                    // added, ahead of its own built-in adapters.
                    val moshiBuilder = Moshi.Builder()
                    // Added first, so this factory gets the first chance to supply adapters for
                    // the types it handles.
                    moshiBuilder.add(SolleVelListResponseAdapterFactory.FACTORY)
                    // Added before the reflective Kotlin factory, so types it covers are not
                    // handled reflectively.
                    moshiBuilder.add(SolleVelDataTypeAdapter())
                    // Kept last, where it only serves Kotlin classes the two custom adapters above
                    // did not claim.
                    moshiBuilder.add(KotlinJsonAdapterFactory())
                    // The built Moshi instance is immutable; any adapter added after this line
                    // would not affect the converter created below.
                    val moshi = moshiBuilder.build()
                    // A new builder per scoped creation; nothing here is shared with other
                    // Retrofit instances.
                    val builder = Retrofit.Builder()
                    val apiClientQualifier = KClassKey(ApiClient::class)
                    // The client is looked up under the ApiClient class key, not as an unqualified
                    // OkHttpClient. A definition without that qualifier does not satisfy this
                    // lookup.
                    builder.client(get(OkHttpClient::class, apiClientQualifier, null))
                    // Retrofit rejects a base URL whose path does not end in "/", throwing
                    // IllegalArgumentException. That would fail creation of ApiService and of
                    // every repository that needs it.
                    builder.baseUrl(get<DeviceInfoSource>(DeviceInfoSource::class, null, null).getEnvironment().endpoints.api.baseUrl)
                    // Adds directly to the builder's own modifiable converter list, which is
                    // equivalent to addConverterFactory. Retrofit's built-in converters still run
                    // before this one.
                    builder.converterFactories().add(MoshiConverterFactory.create(moshi))
                    // Retrofit returns a dynamic proxy for the service interface. Each call on it
                    // goes through the OkHttp client and Moshi converter configured above.
                    builder.build().create(ApiService::class.java)
                },
                Kind.Scoped,
                emptyList()
            )))

        // A plain Koin factory, so Koin itself keeps no view model instance. Each get builds a new
        // one around the shared scoped interactor.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<RegularSelectionViewModel>(
                moduleBuilder.scopeQualifier,
                RegularSelectionViewModel::class,
                null,
                {
                    // Resources, FormatProvider and ScreenContext are not registered here and must
                    // be resolvable in this scope.
                    RegularSelectionViewModel(
                        get(SolleVelInteractor::class, null, null),
                        get(Resources::class, null, null),
                        get(FormatProvider::class, null, null),
                        get(AnalyticsLogger::class, null, null),
                        get(FeatureToggles::class, null, null),
                        get(SelectionNavigator::class, null, null),
                        get(ScreenContext::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))

        // Each resolution also builds one SelectionInstrumentInteractor. That interactor wraps the
        // same scoped SolleVelInteractor passed here directly.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<RegularSelectionInstrumentViewModel>(
                moduleBuilder.scopeQualifier,
                RegularSelectionInstrumentViewModel::class,
                null,
                {
                    // Takes eight inputs. InstrumentNavigator and Resources are resolved from
                    // outside this file.
                    RegularSelectionInstrumentViewModel(
                        get(SolleVelInteractor::class, null, null),
                        get(SelectionInstrumentInteractor::class, null, null),
                        get(InstrumentNavigator::class, null, null),
                        get(Resources::class, null, null),
                        get(AnalyticsLogger::class, null, null),
                        get(FeatureToggles::class, null, null),
                        get(SelectionNavigator::class, null, null),
                        get(ScreenContext::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))

        // One resolution builds one view model, one SolleVelUpdateServiceImpl and, inside that,
        // one new REST repository with its own session cache.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<ThematicSelectionViewModel>(
                moduleBuilder.scopeQualifier,
                ThematicSelectionViewModel::class,
                null,
                {
                    // Holds both the shared scoped interactor and its own factory-built
                    // SolleVelApi. State kept by the interactor is therefore shared, but
                    // state kept by the update service is not.
                    ThematicSelectionViewModel(
                        get(SolleVelInteractor::class, null, null),
                        get(ConnectionInteractor::class, null, null),
                        get(AnalyticsLogger::class, null, null),
                        get(FeatureToggles::class, null, null),
                        get(SelectionNavigator::class, null, null),
                        get(ScreenContext::class, null, null),
                        get(SolleVelApi::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))

        // Combines the shared interactor with a per-instance update service and router. Two
        // category view models in one scope see the same interactor but separate update services.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<RegularSelectionCategoryViewModel>(
                moduleBuilder.scopeQualifier,
                RegularSelectionCategoryViewModel::class,
                null,
                {
                    // The SolleVelApi passed last is a new SolleVelUpdateServiceImpl for each view
                    // model instance.
                    RegularSelectionCategoryViewModel(
                        get(SolleVelInteractor::class, null, null),
                        get(ScreenContext::class, null, null),
                        get(SelectionRouter::class, null, null),
                        get(AnalyticsLogger::class, null, null),
                        get(FeatureToggles::class, null, null),
                        get(SelectionNavigator::class, null, null),
                        get(SolleVelApi::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))

        // Tracing one resolution: SolleVelObserver builds one REST repository, and SolleVelApi
        // builds a second. This gives two SolleVelRESTRepositoryImpl objects and two
        // SelectionSessionCache objects, both sharing the single scoped ApiService.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<RegularSelectionCategoryDetailViewModel>(
                moduleBuilder.scopeQualifier,
                RegularSelectionCategoryDetailViewModel::class,
                null,
                {
                    // Unlike the other view models, this one does not take
                    // SolleVelInteractor. Its data comes through the factory-built
                    // observer and update service, so it does not see the state kept by the shared
                    // interactor.
                    RegularSelectionCategoryDetailViewModel(
                        get(SolleVelObserver::class, null, null),
                        get(CategoryDetailMapper::class, null, null),
                        get(ScreenContext::class, null, null),
                        get(SolleVelApi::class, null, null),
                        get(SelectionNavigator::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))
    }
}
