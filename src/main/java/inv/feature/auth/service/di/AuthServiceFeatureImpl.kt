/*
 * Registers two Retrofit service clients, AuthenticatorApi and EfsSessionApi, as scoped Koin
 * definitions in the scope given to definitions. Each definition lambda runs when the scope first
 * resolves that type. It derives an OkHttpClient from the one registered under the
 * NetworkCoreRequestKey qualifier, adds a Moshi converter and creates the service interface. The
 * lambdas look up DeviceInfoSource, the qualified OkHttpClient and a CertificatePinSource from
 * Koin, so these must be resolvable when each service is first requested.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.auth.service.di

import app.di.module.Feature
import retrofit2.Retrofit
import authservice.AuthenticatorApi
import authservice.EfsSessionApi
import retrofit2.converter.moshi.MoshiConverterFactory
import koin.modules.AuthServiceFeature
import app.settings.DeviceInfoSource
import app.di.navigation.FeatureDependencyEnvironment
import inv.di.FeatureImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import q71.FeatureDependencyNetwork
import q71.NetworkCoreRequestKey
import org.koin.dsl.ScopeDSL
import zb1.CertificatePinSource
import pinning.certificatePinSource
import okhttp3.OkHttpClient

object AuthServiceFeatureImpl : FeatureImpl(AuthServiceFeature) {
  override val dependencies: List<Feature> = listOf(FeatureDependencyEnvironment, FeatureDependencyNetwork)

  override fun definitions(builder: ScopeDSL) {
    val kind = Kind.Scoped
    val authenticatorDefinition = BeanDefinition<AuthenticatorApi>(
        builder.scopeQualifier,
        AuthenticatorApi::class,
        null,
        { _: ParametersHolder ->
          val baseUrl = get<DeviceInfoSource>().environment.endpoints.api.baseUrl
          // The base URL comes from the environment reported by DeviceInfoSource, so this client
          // targets whichever API endpoint that environment lists.
          val factoryBuilder = Retrofit.Builder()
          factoryBuilder.baseUrl(baseUrl)
          // The client starts from the OkHttpClient registered under the NetworkCoreRequestKey
          // qualifier.
          val clientBuilder = get<OkHttpClient>(TypeQualifier(NetworkCoreRequestKey::class)).newBuilder()
          get<DeviceInfoSource>()
          // newBuilder() leaves the shared client untouched; only this service's copy is built
          // here.
          factoryBuilder.client(clientBuilder.build())
          // Adding to converterFactories() works like addConverterFactory.
          // MoshiConverterFactory.create() uses a default Moshi, which finds the @JsonClass
          // generated adapters.
          factoryBuilder.converterFactories().add(MoshiConverterFactory.create())
          factoryBuilder.build().create(AuthenticatorApi::class.java)
        },
        kind,
        emptyList()
    )
    // A scoped factory keeps one instance per scope instance, and indexPrimaryType makes it
    // resolvable by AuthenticatorApi alone, with no qualifier.
    val factory = ScopedInstanceFactory(authenticatorDefinition)
    val registry = builder.module
    registry.indexPrimaryType(factory)

    val efsSessionDefinition = BeanDefinition<EfsSessionApi>(
        builder.scopeQualifier,
        EfsSessionApi::class,
        null,
        { _: ParametersHolder ->
          val factoryBuilder = Retrofit.Builder()
          factoryBuilder.baseUrl("https://NOT_USED")
          val clientBuilder = get<OkHttpClient>(TypeQualifier(NetworkCoreRequestKey::class)).newBuilder()
          // Unlike the authenticator client, this copy also gets the CertificatePinSource resolved
          // from the scope.
          clientBuilder.certificatePinSource = get<CertificatePinSource>()
          factoryBuilder.client(clientBuilder.build())
          factoryBuilder.converterFactories().add(MoshiConverterFactory.create())
          factoryBuilder.build().create(EfsSessionApi::class.java)
        },
        kind,
        emptyList()
    )
    registry.indexPrimaryType(ScopedInstanceFactory(efsSessionDefinition))
  }
}
