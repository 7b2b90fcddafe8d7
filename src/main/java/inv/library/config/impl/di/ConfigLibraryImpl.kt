/*
 * Registers the configuration library's objects as scoped Koin definitions in the scope that the
 * builder describes, and lists the library modules it depends on. definitions indexes four
 * factories: the repository, the calendar provider, the interactor and the delegate. Each is
 * created once per scope instance, on first request. The repository is ConfigRepositoryImpl,
 * exposed as AvailabilityConfigSource and built with its own disk-cached OkHttp client. The
 * interactor and the delegate both take that scoped source, so they share one repository within a
 * scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.library.config.impl.di

import org.koin.android.ext.koin.androidContext
import app.di.module.FeatureModule
import app.di.module.LibraryModule
import c81.ConfigFeature
import c81.YamlQualifier
import app.di.session.SessionDefinitionsModule
import e51.CalendarConfigProvider
import e51.ConfigInteractor
import e71.ApiModuleProvider
import app.settings.DeviceInfoSource
import app.di.navigation.NavigationModule
import inv.library.config.impl.data.ConfigRepositoryImpl
import inv.library.config.impl.domain.ConfigInteractorImpl
import inv.library.config.impl.domain.settings.ParallelConfigInteractorDelegateImpl
import inv.netcore.domain.interactor.ConnectionInteractor
import trading.availability.AvailabilityConfigSource
import trading.availability.TradingAvailability
import java.io.File
import k51.ConfigDelegate
import l51.ConfigLibraryModule
import app.config.availability.AvailabilityProvider
import app.config.availability.ConfigUpdater
import app.keys.KClassKey
import okhttp3.Cache
import app.coroutines.DispatcherProvider
import q71.FeatureDependencyNetwork
import q71.NetworkCoreRequestKey
import org.koin.dsl.ScopeDSL
import app.version.AppVersion
import okhttp3.OkHttpClient
import android.content.Context
import android.content.res.Resources
import com.fasterxml.jackson.databind.ObjectMapper
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory

object ConfigLibraryImpl : FeatureModule(SessionDefinitionsModule) {

    @JvmField
    val modules: List<LibraryModule> = listOf(
        ConfigLibraryModule,
        NavigationModule,
        FeatureDependencyNetwork,
        ConfigFeature,
        ApiModuleProvider
    )

    /**
     * Each block wraps a BeanDefinition in a ScopedInstanceFactory and indexes it under its
     * primary type only; the empty secondary-type list means an instance cannot be looked up by
     * its implementation class.
     */
    override fun definitions(builder: ScopeDSL) {
        // Kind.Scoped gives one instance per scope instance, created on first request and released
        // when that scope closes.
        val kind = Kind.Scoped
        // The null qualifier makes this the unqualified AvailabilityConfigSource binding; the
        // lambda ignores its definition parameters.
        val repositoryFactory = ScopedInstanceFactory(
            BeanDefinition<AvailabilityConfigSource>(
                builder.scopeQualifier,
                AvailabilityConfigSource::class,
                null,
                { _ ->
                    val clientBuilder = get<OkHttpClient>(KClassKey(NetworkCoreRequestKey::class)).newBuilder()
                    // The builder comes from newBuilder, so adding the cache here leaves the
                    // shared NetworkCoreRequestKey client unchanged.
                    val cacheDir = File(get<Context>().cacheDir, "config_cache")
                    // mkdirs returns false without throwing when the directory already exists, so
                    // its result is not checked.
                    cacheDir.mkdirs()
                    // Size is in bytes: 8 × 1024 × 1024 = 8,388,608.
                    clientBuilder.cache(Cache(
                        cacheDir,
                        8L * 1024 * 1024 // 8 MiB
                    ))
                    val client = clientBuilder.build()
                    val assetManager = androidContext().assets
                    val deviceTypeDataSource = get<DeviceInfoSource>()
                    // Only the version name string is passed on.
                    val appVersion = get<AppVersion>().name
                    val jsonMapper = get<ObjectMapper>()
                    // Looked up under the YamlQualifier key, separate from the unqualified
                    // ObjectMapper.
                    val yamlMapper = get<ObjectMapper>(KClassKey(YamlQualifier::class))
                    // Resolved with no qualifier, so this is the same binding as jsonMapper.
                    val staticConfigYamlMapper = get<ObjectMapper>()
                    val dispatcherProvider = get<DispatcherProvider>()
                    // Argument order must match the constructor; the three mappers share one type,
                    // so swapping them still compiles.
                    ConfigRepositoryImpl(
                        client,
                        assetManager,
                        jsonMapper,
                        yamlMapper,
                        staticConfigYamlMapper,
                        deviceTypeDataSource,
                        appVersion,
                        dispatcherProvider,
                    )
                },
                kind,
                emptyList(),
            )
        )
        val module = builder.module
        module.indexPrimaryType(repositoryFactory)

        // CalendarConfigProvider is served by TradingAvailability, wrapping the
        // AvailabilityProvider resolved in this scope.
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition<CalendarConfigProvider>(
                    builder.scopeQualifier,
                    CalendarConfigProvider::class,
                    null,
                    { _ ->
                        TradingAvailability(get<AvailabilityProvider>())
                    },
                    kind,
                    emptyList(),
                )
            )
        )

        // The ConfigDelegate argument is resolved only when the interactor is first created, so it
        // may be indexed after this block, as it is.
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition<ConfigInteractor>(
                    builder.scopeQualifier,
                    ConfigInteractor::class,
                    null,
                    { _ ->
                        ConfigInteractorImpl(
                            get<AvailabilityConfigSource>(),
                            get<ConfigUpdater>(),
                            get<ConfigDelegate>(),
                            get<DispatcherProvider>(),
                        )
                    },
                    kind,
                    emptyList(),
                )
            )
        )

        // Creating the delegate first also creates the repository in this scope if it does not
        // exist yet.
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition<ConfigDelegate>(
                    builder.scopeQualifier,
                    ConfigDelegate::class,
                    null,
                    { _ ->
                        ParallelConfigInteractorDelegateImpl(
                            get<ConnectionInteractor>(),
                            get<AvailabilityConfigSource>(),
                            get<ConfigUpdater>(),
                            get<Resources>(),
                            get<DispatcherProvider>(),
                        )
                    },
                    kind,
                    emptyList(),
                )
            )
        )
    }

    /**
     * Returns the same modules list on every call.
     */
    override val dependencies: List<LibraryModule>
        get() = modules
}
