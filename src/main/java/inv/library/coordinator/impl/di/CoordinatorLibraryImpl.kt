/*
 * Registers the coordinator feature's Koin bindings by building BeanDefinitions by hand and
 * indexing them in the scope's module, which needs the KoinInternalApi opt-in. Scoped definitions
 * (error parser, repository, API) yield one instance per scope, while factory definitions (view
 * callback, interactor, auth flags, stage preferences) yield a new instance on each lookup. Data
 * flows from the Retrofit API and the error parser into the repository, and from the repository
 * into the interactor served as AsyncFetcher. The interactor also draws on the scoped stage
 * preferences, app version and coordinator source.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.library.coordinator.impl.di

import app.analytics.coordinator.CoordinatorAnalytics
import app.coordinator2.CoordinatorApi
import apiprovider.ApiModuleProvider
import auth.AuthFlags
import auth.AuthFlagsImpl
import common.ValueHolder
import com.fasterxml.jackson.databind.ObjectMapper
import config.ConfigFeature
import app.ui2.AsyncFetcher
import app.ui2.ViewCallback
import app.di13.DomainModule
import errorparser.ErrorParser
import errorparser.ErrorParserImpl
import app.di.module.FeatureModule
import app.di.module.LibraryModule as Library
import app.hash.HashCombiner
import inv.library.coordinator.impl.data.repository.CoordinatorRepositoryImpl
import inv.library.coordinator.impl.domain.CoordinatorInteractorImpl
import library.CoordinatorLibrary
import network.FeatureDependencyNetwork
import network.NetworkCoreRequestKey
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import policy.PolicyModule
import repository.CoordinatorRepository
import app.di15.ServiceModule
import app.settings.DeviceInfoSource
import app.coordinator.CoordinatorSource
import stage.StagePreferences
import app.remote.TextResolver
import app.version.AppVersion
import okhttp3.OkHttpClient

object CoordinatorLibraryImpl : FeatureModule(CoordinatorLibrary) {

    override val dependencies: List<Library> = listOf(
        PolicyModule,
        FeatureDependencyNetwork,
        ConfigFeature,
        ApiModuleProvider,
        DomainModule,
        ServiceModule
    )

    override fun definitions(builder: org.koin.dsl.ScopeDSL) {
        // ErrorParserImpl reads error bodies with the ObjectMapper from the graph; being scoped,
        // every repository resolved in one scope shares one parser.
        val errorParserDefinition = BeanDefinition<ErrorParser>(
            builder.scopeQualifier,
            ErrorParser::class,
            null,
            {
                ErrorParserImpl(get(ObjectMapper::class, null, null))
            },
            Kind.Scoped,
            emptyList()
        )
        val errorParserFactory = ScopedInstanceFactory(errorParserDefinition)
        val registry = builder.module
        // Indexing under ErrorParser::class with no qualifier is what makes the repository's
        // unqualified get(ErrorParser::class) lookup resolve to this factory.
        registry.indexPrimaryType(errorParserFactory)

        registry.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<CoordinatorRepository>(
                builder.scopeQualifier,
                CoordinatorRepository::class,
                null,
                {
                    // Scoped, so the API, parser and callback are captured once when the scope
                    // first creates the repository and kept for its lifetime.
                    CoordinatorRepositoryImpl(
                        api = get(CoordinatorApi::class, null, null),
                        mapper = get(ErrorParser::class, null, null),
                        callback = get(ViewCallback::class, null, null)
                    )
                },
                Kind.Scoped,
                emptyList()
            )))

        // Factory kind means each lookup builds a fresh CoordinatorAnalytics, yet the scoped
        // repository keeps the single instance it received on creation.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<ViewCallback>(
                builder.scopeQualifier,
                ViewCallback::class,
                null,
                {
                    CoordinatorAnalytics()
                },
                Kind.Factory,
                emptyList()
            )))

        registry.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<CoordinatorApi>(
                builder.scopeQualifier,
                CoordinatorApi::class,
                null,
                {
                    val settings = get<DeviceInfoSource>(DeviceInfoSource::class, null, null)
                    // The base client is looked up by the NetworkCoreRequestKey type qualifier;
                    // newBuilder derives a client that shares its connection pool and dispatcher.
                    val baseClient = get<OkHttpClient>(OkHttpClient::class, org.koin.core.qualifier.TypeQualifier(NetworkCoreRequestKey::class), null)
                    val clientBuilder = baseClient.newBuilder()
                    get<DeviceInfoSource>(DeviceInfoSource::class, null, null)
                    val client = clientBuilder.build()
                    val objectMapper = get<ObjectMapper>(ObjectMapper::class, null, null)
                    val serviceBuilder = retrofit2.Retrofit.Builder()
                    serviceBuilder.client(client)
                    // The base URL comes from the device settings' current environment, resolved
                    // when the API is first created in the scope.
                    serviceBuilder.baseUrl(settings.environment.urls.coordinatorUrl)
                    // Using the graph's ObjectMapper makes response bodies deserialize with the
                    // same configuration the error parser uses.
                    serviceBuilder.converterFactories().add(retrofit2.converter.jackson.JacksonConverterFactory.create(objectMapper))
                    // Retrofit builds a proxy implementing CoordinatorApi; because the definition
                    // is scoped, this client setup runs once per scope.
                    serviceBuilder.build().create(CoordinatorApi::class.java)
                },
                Kind.Scoped,
                emptyList()
            )))

        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<AsyncFetcher>(
                builder.scopeQualifier,
                AsyncFetcher::class,
                null,
                {
                    // Served under the AsyncFetcher type; each lookup creates a new interactor,
                    // but all of them share the scope's repository.
                    CoordinatorInteractorImpl(
                        get(CoordinatorRepository::class, null, null),
                        get(AppVersion::class, null, null),
                        get(CoordinatorSource::class, null, null),
                        get(StagePreferences::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList()
            )))

        // The secondary type list is passed to indexSecondaryTypes through also, so a lookup by
        // either AuthFlags type reaches this one factory.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<AuthFlags>(
                builder.scopeQualifier,
                AuthFlags::class,
                null,
                {
                    AuthFlagsImpl(
                        textResolver = get(TextResolver::class, null, null)
                    )
                },
                Kind.Factory,
                // The login feature's view models ask for the same flags as authflags.AuthFlags.
                listOf(authflags.AuthFlags::class)
            )).also(registry::indexSecondaryTypes))

        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<StagePreferences>(
                builder.scopeQualifier,
                StagePreferences::class,
                null,
                {
                    // The unchecked cast throws ClassCastException when the held value is not a
                    // StagePreferences, failing the lookup.
                    ValueHolder(get<TextResolver>(TextResolver::class, null, null), 12).value as StagePreferences
                },
                Kind.Factory,
                emptyList()
            )))
    }
}
