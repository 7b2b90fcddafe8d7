/*
 * Registers this network feature's Koin definitions: TLS settings, certificate storage and pin
 * loading, a TLS configuration built from static pins and stored certificates, three OkHttp
 * clients, a Coil image loader, a connectivity interactor and a WebView client. Each definition is
 * scoped and built on first lookup, so the order of registration does not matter; what matters is
 * the chain of lookups. The request and proxy clients take Dependencies, which needs TlsConfig;
 * TlsConfig needs the settings source; the source needs the pinning repository; and that
 * repository reaches the plain default client only through a deferred lambda.
 */
package inv.netcore.di

import sollevel.di.SolleVelModule
import android.content.Context
import cache.CacheSerializer
import coil.ComponentRegistry
import coil.ImageLoader
import coil.disk.DiskCache
import com.squareup.moshi.Moshi
import net.dorvevan.Dependencies
import ibo.presentation.TlsAndDetailsConverter
import app.di.DataInjectionModule
import app.settings.DeviceInfoSource
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.netcore.domain.interactor.NetworkConnectionInteractor
import inv.netcore.interceptor.TlsErrorHandleInterceptor
import inv.netcore.interceptor.coil.RequestMergeInterceptor
import inv.netcore.renmero.InvCertificatesObservableImpl
import inv.netcore.renmero.UpdateTlsSettingsInteractorImpl
import inv.netcore.renmero.data.RenmeRoSettingLoaderImpl
import inv.netcore.webview.SIWebViewClient
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import app.di.module.FeatureModule
import app.di.module.LibraryModule
import app.di.navigation.NavigationModule
import network.FeatureDependencyNetwork
import network.HttpClientDefaultKey
import network.HttpClientProxyKey
import network.NetworkCoreRequestKey
import network.TrustKeyStore
import network.TrustManagerDefault
import network.applyDependencies
import okhttp3.OkHttpClient
import okio.Path.Companion.toOkioPath
import app.security.tls.DefaultTlsOptions
import app.security.tls.TlsOptions
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import pins.buildPinsKit
import pins.pinsByHost
import pins.trustedHosts
import pinsettings.TlsSettingsInteractor
import pinsettings.TlsSettingsInteractorDefault
import app.remote.TextResolver
import repository.PinningRepository
import ru.melrano.mobile.core.tls.CertificatePin
import security.CertificatePinStore
import app.shard.ShardInterceptor
import storage.CertificateStorage
import storage.CertificateStorageImpl
import network.tls.TlsConfig
import renmero.settings.SharedTlsSettingsStore
import renmero.settings.TlsSessionControl
import renmero.settings.TlsSettingsSource
import renmero.settings.TlsSettingsStore
import renmero.settings.TlsStorageAdapter
import app.tls.PinnedHostnameVerifier
import app.tls.PinningTrustManager
import app.tls.TlsTrustManager
import app.network2.UserAgentInterceptor
import app.version.AppVersion
import pinning.CertificatePinSource
import java.security.cert.X509Certificate

object NetworkCoreLibraryImpl : FeatureModule(FeatureDependencyNetwork) {


    /**
     * Every binding uses scoped, so within one scope each lookup returns the same instance.
     */
    override fun definitions(builder: ScopeDSL) {
        builder.scoped<CertificatePinSource> {
            CertificatePinStore()
        }

        builder.scoped<TlsSettingsInteractor> {
            TlsSettingsInteractorDefault()
        }

        builder.scoped<TlsOptions> {
            val textResolver: TextResolver = get()
            DefaultTlsOptions(textResolver)
        }

        // Bundles device info, TLS options and the TLS configuration for applyDependencies, so the
        // first lookup of either dependent client also builds TlsConfig.
        builder.scoped<Dependencies> {
            val deviceInfoSource: DeviceInfoSource = get()
            val tlsOptions: TlsOptions = get()
            val config: TlsConfig = get()
            Dependencies(deviceInfoSource, tlsOptions, config)
        }
        // The environment is read from DeviceInfoSource once, when this instance is created, and
        // is not re-read afterwards.
        builder.scoped<TlsSessionControl> {
            UpdateTlsSettingsInteractorImpl(
                get<TlsSettingsSource>(),
                get<TlsOptions>(),
                get<TlsSettingsStore>(),
                get<CertificateStorage>(),
                get<TlsSettingsInteractor>(),
                get<DeviceInfoSource>().environment
            )
        }
        builder.scoped<TlsSettingsStore> {
            SharedTlsSettingsStore(get<Context>())
        }
        builder.scoped<CertificateStorage> {
            CertificateStorageImpl(get<Context>(), get<TlsOptions>())
        }

        // The default client is passed as a lambda, so it is looked up only when the loader
        // invokes it. That client is built without Dependencies, so fetching settings never leads
        // back into the TlsConfig definition that depends on this repository.
        builder.scoped<PinningRepository> {
            RenmeRoSettingLoaderImpl(
                { get<OkHttpClient>(named<HttpClientDefaultKey>()) },
                get<Moshi>(),
                TlsAndDetailsConverter(1)
            )
        }


        builder.scoped<TlsSettingsSource> {
            InvCertificatesObservableImpl(get<PinningRepository>(), get<TlsOptions>())
        }


        // The inner val builder shadows the ScopeDSL parameter, so every builder reference below
        // this point is the TlsConfig builder.
        builder.scoped<TlsConfig> {
            val source = get<TlsSettingsSource>()
            val storageAdapter = TlsStorageAdapter(get<CacheSerializer>())
            val builder = TlsConfig.Builder()
            builder.followRedirects = true
            // Flattens the static host-to-pins map into one CertificatePin per pin, each tagged
            // with its host. For example, a host with two pins adds two entries carrying the same
            // hostname.
            builder.interceptors += pinsByHost.flatMap { (hostname, certificatePins) ->
                certificatePins.map { pin ->
                    CertificatePin(pin.hash, pin.owner, hostname)
                }
            }
            builder.authenticators += trustedHosts

            builder.proxySelector = source
            builder.cookieJar = storageAdapter

            // The pins kit and the trust manager are both derived from the builder lists filled
            // above, so those lists must be complete before these calls.
            val pinsKit = buildPinsKit(
                builder.interceptors,
                builder.networkInterceptors,
            )

            val trustManager = PinningTrustManager.TrustManagers.createTrustManager(
                builder.networkInterceptors,
                builder.followRedirects,
            )
            // The same wrapped trust manager and verifier instances go into the returned TlsConfig
            // and into the PinningTrustManager below.
            val wrappedTm = TlsTrustManager(trustManager)
            val pinnedHostnameVerifier = PinnedHostnameVerifier(
                pinsKit,
                builder.authenticators,
            )

            // proxySelector was just set to the non-null settings source, so this block runs on
            // every build. checkNotNull throws IllegalStateException if no cookie jar was
            // assigned.
            builder.proxySelector?.let { selector ->
                val shared = checkNotNull(builder.cookieJar)
                val result = PinningTrustManager(
                    wrappedTm,
                    pinnedHostnameVerifier,
                    shared,
                    pinsKit,
                    trustManager,
                    builder.followRedirects,
                )
                // Restores the certificates and pins kept in storage
                @Suppress("UNCHECKED_CAST")
                val certificates = shared.get(
                    "ru.melrano.mobile.core.tls.certificates",
                    List::class.java,
                ) as List<X509Certificate>? ?: emptyList()
                // A key with nothing stored yields null and falls back to an empty list. The casts
                // are unchecked, so elements of another type would fail only when they are used.
                @Suppress("UNCHECKED_CAST")
                val pins = shared.get(
                    "ru.melrano.mobile.core.tls.pins",
                    List::class.java,
                ) as List<CertificatePin>? ?: emptyList()
                // Applies the stored state before registering as a listener, so updates from the
                // source arrive after the restored values. The trust manager is kept alive only by
                // this listener registration.
                result.onCertificates(certificates, pins)
                selector.addListener(result)
            }

            TlsConfig(wrappedTm, pinnedHostnameVerifier)
        }


        // The main API client: shared TLS dependencies, 20-second connect, read and write
        // timeouts, then user-agent, shard and TLS-error interceptors, applied in the order they
        // are added.
        builder.scoped<OkHttpClient>(named<NetworkCoreRequestKey>()) {
            val builder: OkHttpClient.Builder = OkHttpClient.Builder()
                .applyDependencies(get<Dependencies>())
            builder.connectTimeout(20L, TimeUnit.SECONDS)
            builder.readTimeout(20L, TimeUnit.SECONDS)
            builder.writeTimeout(20L, TimeUnit.SECONDS)
            builder.addInterceptor(UserAgentInterceptor(get<AppVersion>()))
            builder.addInterceptor(get<ShardInterceptor>())
            builder.addInterceptor(
                TlsErrorHandleInterceptor(
                    get<TlsOptions>(),
                    get<TlsSessionControl>(),
                )
            )
            builder.build()
        }


        // Used only to load pin settings. It uses its own trust manager and hostname verifier
        // instead of the pinned TLS setup, with the same timeouts and user-agent header.
        builder.scoped<OkHttpClient>(named<HttpClientDefaultKey>()) {
            val clb = OkHttpClient.Builder()
            val trustManager = TrustManagerDefault()
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(
                /* km = */ null,
                /* tm = */
                arrayOf<X509TrustManager>(trustManager),
                /* random = */
                SecureRandom()
            )
            clb.sslSocketFactory(sslContext.socketFactory, trustManager)
            clb.hostnameVerifier(TrustKeyStore())
            clb.connectTimeout(20L, TimeUnit.SECONDS)
            clb.readTimeout(20L, TimeUnit.SECONDS)
            clb.writeTimeout(20L, TimeUnit.SECONDS)
            clb.addInterceptor(UserAgentInterceptor(get<AppVersion>()))
            clb.build()
        }

        // Matches the request client except that it sets no write timeout, so OkHttp's default of
        // 10 seconds applies.
        builder.scoped<OkHttpClient>(named<HttpClientProxyKey>()) {
            val builder: OkHttpClient.Builder = OkHttpClient.Builder()
                .applyDependencies(get<Dependencies>())
            builder.connectTimeout(20L, TimeUnit.SECONDS)
            builder.readTimeout(20L, TimeUnit.SECONDS)
            builder.addInterceptor(UserAgentInterceptor(get<AppVersion>()))
            builder.addInterceptor(get<ShardInterceptor>())
            builder.addInterceptor(
                TlsErrorHandleInterceptor(
                    get<TlsOptions>(),
                    get<TlsSessionControl>(),
                )
            )
            builder.build()
        }

        builder.scoped<ImageLoader> {
            // Images travel through the request client, so they get the same TLS setup and
            // interceptors. The disk cache lives in the app cache directory under image_cache and
            // is sized at a fraction of 0.1 of the disk space.
            ImageLoader.Builder(androidContext()).run {
                diskCache {
                    DiskCache.Builder()
                        .directory(androidContext().cacheDir.resolve("image_cache").toOkioPath())
                        .maxSizePercent(0.1)
                        .build()
                }
                callFactory(get<OkHttpClient>(named<NetworkCoreRequestKey>()))
                components(
                    ComponentRegistry.Builder()
                        .add(RequestMergeInterceptor())
                        .build(),
                )
                build()
            }
        }

        builder.scoped<ConnectionInteractor> {
            NetworkConnectionInteractor(get<Context>())
        }
        // Receives the same TlsConfig instance as the HTTP clients, so the WebView uses the same
        // trust manager and hostname verifier.
        builder.scoped<SIWebViewClient> {
            SIWebViewClient(get<TlsConfig>())
        }
    }

    /**
     * Library modules declared for this feature alongside its own definitions.
     */
    override val dependencies: List<LibraryModule> = listOf(
        NavigationModule,
        SolleVelModule,
        DataInjectionModule,
    )
}
