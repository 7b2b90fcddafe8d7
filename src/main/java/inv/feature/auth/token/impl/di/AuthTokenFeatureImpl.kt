/*
 * Registers the auth-token feature's Koin definitions: a Retrofit TokenApi built from the device
 * environment's base URL and the network-core OkHttpClient, the key store and deep link providers,
 * and the token repository and use case that consume them. Scoped definitions give one instance
 * per scope, while factory ones are rebuilt on each request, so each new TokenRepositoryImpl still
 * receives the same scoped TokenApi. The feature declares its module dependencies through a shared
 * companion list.
 */
package inv.feature.auth.token.impl.di

import data.wrap.RepositoryAdapter
import app.auth.network.TokenApi
import auth.flags.AuthSettings
import auth2.AuthDeepLinkProvider
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import di.modules3.FactoryModule
import app.di11.PortfolioModule
import inv.di.FeatureImpl
import inv.feature.auth.token.impl.data.repository.KeyStoreRepositoryImpl
import inv.feature.auth.token.impl.data.repository.TokenRepositoryImpl
import inv.feature.auth.token.impl.domain.useCase.InitialTokensUseCaseImpl
import app.crypto4.KeyPairProvider
import app.portfolio.source2.DataLoader
import app.portfolio.source2.DataSourceProvider
import app.di.module.MutableModule
import app.di.navigation.NavigationModule
import networkcore.FeatureDependencyNetwork
import networkcore.NetworkCoreRequestKey
import org.koin.core.qualifier.TypeQualifier
import app.di.modules4.ServiceModule
import app.settings.DeviceInfoSource
import app.agreement2.AgreementLoader
import app.agreement2.AgreementPair as AuthDeepLinkRepository
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

internal class AuthTokenFeatureImpl : FeatureImpl(PortfolioModule) {

    internal companion object {
        /**
         * Single shared feature object; the dependency list is kept in the companion so every
         * access returns the same list.
         */
        internal val instance = AuthTokenFeatureImpl()
        private val dependencies = listOf(
            ServiceModule.instance,
            NavigationModule,
            FactoryModule.instance,
            FeatureDependencyNetwork,
        )
    }

    override fun definitions(build: org.koin.dsl.ScopeDSL) {
        with(build) {
            scoped<TokenApi> {
                val authSettings: AuthSettings = get()

                val deviceInfoSource: DeviceInfoSource = get()
                val baseUrl = deviceInfoSource.getEnvironment()
                    .endpoints
                    .base
                    .baseUrl
                    .let {
                        // In the test environment the same host is used on port 4434
                        if (authSettings.isNewPortForToken()) {
                            it.toHttpUrl()
                                .newBuilder()
                                .port(4434)
                                .build()
                                .toString()
                        } else {
                            it
                        }
                    }

                val retrofitBuilder = Retrofit.Builder()
                retrofitBuilder.baseUrl(baseUrl)
                // The TypeQualifier picks the OkHttpClient registered for NetworkCoreRequestKey;
                // newBuilder copies its settings, so the shared client is left unchanged.
                val clientBuilder = get<OkHttpClient>(TypeQualifier(NetworkCoreRequestKey::class)).newBuilder()
                // Resolved once more here; the value is not used
                get<DeviceInfoSource>()
                retrofitBuilder.client(clientBuilder.build())
                // Adds a Moshi converter with default settings, separate from the Moshi instance
                // injected into TokenRepositoryImpl.
                retrofitBuilder.converterFactories().add(MoshiConverterFactory.create())
                retrofitBuilder.build().create(TokenApi::class.java)
            }
            scoped<AuthDeepLinkRepository> {
                AuthDeepLinkProvider(
                    get(),
                )
            }
            // Scoped so the lazily loaded key store is opened at most once per scope.
            scoped<KeyPairProvider> {
                KeyStoreRepositoryImpl()
            }
            factory<AgreementLoader> {
                TokenRepositoryImpl(
                    api = get(),
                    processIdStorage = get(),
                    moshi = get(),
                )
            }
            factory<DataSourceProvider> {
                RepositoryAdapter(
                    get(),
                )
            }
            factory<DataLoader> {
                InitialTokensUseCaseImpl(
                    get(),
                    get(),
                    get(),
                    get(),
                )
            }
        }
    }

    override val dependencies: List<MutableModule> get() = Companion.dependencies
}
