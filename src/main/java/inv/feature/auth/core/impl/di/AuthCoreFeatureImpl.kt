/*
 * Registers the authentication feature's object graph with Koin inside one scope, building each
 * bean definition by hand from Koin's internal types; the opt-in on this line is what permits
 * those calls. Four types are scoped, so one instance is cached per scope and shared: SecureApi,
 * HeaderProvider, SrpAuthenticator and SessionApi. Every other type is a factory and is rebuilt on
 * each request. Each constructor lambda runs only when its type is first resolved, so the order of
 * registration here does not matter, but every get inside a lambda must find a definition at that
 * moment. Six of the use-case factories receive the one scoped SecureApi instance.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.auth.core.impl.di

import crypto.api.SecureApi
import crypto.api.SessionApi
import crypto.api.VerificationApi
import auth.crypto.BiometricAvailability
import auth.crypto.CipherFinalizer
import auth.crypto.CipherOperations
import auth.crypto.CipherProvider
import auth.crypto.CredentialLoader
import auth.crypto.CredentialSaver
import auth.crypto.CredentialSource
import auth.crypto.CryptoStep
import auth.crypto.EventHandler
import auth.crypto.FlagStore
import auth.crypto.KeyDeleter
import auth.crypto.KeyRemover
import auth.crypto.StateProvider
import authservice.AuthenticatorApi
import authservice.EfsSessionApi
import bizone.BiZoneService
import app.biometric.crypto.AesTokenCipher
import app.biometric.crypto.RsaTokenCipher
import app.biometric.crypto.TokenCipherSource
import com.squareup.moshi.Moshi
import common.CommonModule
import config.ConfigFeature
import core.CoreModule
import app.coroutines.DispatcherProvider
import credentials.CredentialStore
import credentials.SrpVerifier
import app.crypto3.CipherOperation
import koin.modules.DefinitionsModule
import app.settings.DeviceInfoSource
import org.koin.dsl.ScopeDSL
import app.di21.FactoryModule
import app.network.headers2.HeaderProvider
import app.network.headers2.HeaderProviderImpl
import inv.di.FeatureImpl
import inv.feature.auth.core.impl.data.repository.AuthRepositoryImpl
import inv.feature.auth.core.impl.data.repository.AuthenticatorRepositoryImpl
import inv.feature.auth.core.impl.data.repository.CardRegistrationRepositoryImpl
import inv.feature.auth.core.impl.domain.useCase.AuthSessionManagerImpl
import inv.feature.auth.core.impl.domain.useCase.AuthVerifyUseCaseImpl
import inv.feature.auth.core.impl.domain.useCase.AuthenticateUseCaseImpl
import inv.feature.auth.core.impl.domain.useCase.AuthenticatorUseCaseImpl
import inv.feature.auth.core.impl.domain.useCase.CardRegIdentificationUseCaseImpl
import inv.feature.auth.core.impl.domain.useCase.CardRegSmsAuthenticateUseCaseImpl
import inv.feature.auth.core.impl.domain.useCase.CheckAuthenticatorUseCaseImpl
import inv.feature.auth.core.impl.domain.useCase.CreateSsoTokenUseCaseImpl
import inv.feature.auth.core.impl.domain.useCase.RegisterAuthUseCaseImpl
import inv.feature.auth.core.impl.domain.useCase.TokenJwsUseCaseImpl
import inv.feature.auth.core.impl.domain.useCase.VerifyUseCaseImpl
import app.crypto4.KeyPairProvider
import app.storage3.KeyValueStore
import app.di.module.MutableModule
import app.di.navigation.NavigationModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.di11.PortfolioModule
import app.storage4.PreferenceStore
import app.di.scoped.ScopedDefinitionsModule
import app.di.modules4.ServiceModule
import app.di.modules3.ServiceModule as BiometricServiceModule
import auth.flags.AuthSettings
import app.auth.srp.SrpAuthenticator
import app.auth.srp.SrpAuthenticatorImpl
import app.storage2.SettingsStore
import app.token.store.NewTokenSaver
import app.token.store.OldTokenSaver
import app.token.store.RemoteTokenAdapter
import app.token.store.SessionTokenWriter
import app.token.store.TokenExchanger
import app.token.store.TokenRemoteSource
import app.token.store.TokenSaveStrategy
import app.token.store.TokenWriteAdapter
import app.version.AppVersion

/**
 * A Kotlin object, so there is one instance whose dependency list and definitions are seen by
 * every caller.
 */
object AuthCoreFeatureImpl : FeatureImpl(FactoryModule) {

    /**
     * Nine modules are declared as dependencies. Types resolved below but not defined in this
     * file, such as Moshi, PreferenceStore, DispatcherProvider or BiZoneService, must come from
     * outside it, or Koin fails with a missing-definition error when the lambda asking for them
     * runs.
     */
    override val dependencies: List<MutableModule> = listOf(
        NavigationModule,
        CommonModule,
        PortfolioModule,
        ServiceModule,
        BiometricServiceModule,
        CoreModule,
        DefinitionsModule,
        ScopedDefinitionsModule,
        ConfigFeature
    )

    /**
     * Every definition is keyed by function.scopeQualifier, so it can only be resolved from a
     * scope created with that qualifier. Every definition also has a null qualifier, which is why
     * each get below passes null to find the unnamed binding.
     */
    override fun definitions(function: ScopeDSL) {
        // SecureApi is backed by AuthRepositoryImpl and is scoped, so all consumers in one scope
        // share the same repository. This registration is split into named locals; the others are
        // written inline with the same effect.
        val definition = BeanDefinition(
            function.scopeQualifier,
            SecureApi::class,
            null,
            {
                // CredentialStore and SrpVerifier are factories, but each wraps the scoped
                // SrpAuthenticator. So within a scope this repository, its two helpers and
                // AuthenticateUseCaseImpl all use a single SrpAuthenticatorImpl.
                AuthRepositoryImpl(
                    get(AuthenticatorApi::class, null, null),
                    get(EfsSessionApi::class, null, null),
                    get(HeaderProvider::class, null, null),
                    get(KeyPairProvider::class, null, null),
                    get(Moshi::class, null, null),
                    get(CredentialStore::class, null, null),
                    get(SrpVerifier::class, null, null),
                    get(AppVersion::class, null, null),
                    get(AuthSettings::class, null, null),
                    get(SettingsStore::class, null, null),
                    get(DeviceInfoSource::class, null, null)
                )
            },
            Kind.Scoped,
            emptyList()
        )
        // ScopedInstanceFactory creates the instance on first request in a scope and returns that
        // cached instance afterwards.
        val factory = ScopedInstanceFactory(definition)
        // The registry is the module that owns this scope DSL, so the definitions land in that
        // module's index.
        val registry = function.module
        // Only the primary type is indexed because the secondary types list is empty. A request
        // for the concrete class, such as AuthRepositoryImpl, therefore finds nothing.
        registry.indexPrimaryType(factory)
        // One HeaderProviderImpl per scope is shared by AuthRepositoryImpl,
        // AuthenticatorRepositoryImpl and CardRegistrationRepositoryImpl.
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(function.scopeQualifier, HeaderProvider::class, null, {
            HeaderProviderImpl(get(PreferenceStore::class, null, null))
        }, Kind.Scoped, emptyList())))
        // SrpAuthenticatorImpl takes no dependencies. Being scoped, each scope gets exactly one
        // instance.
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(function.scopeQualifier, SrpAuthenticator::class, null, {
            SrpAuthenticatorImpl()
        }, Kind.Scoped, emptyList())))
        // A factory, so each request builds a new AuthenticatorRepositoryImpl, although the
        // HeaderProvider it receives is still the scoped one.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, VerificationApi::class, null, {
            AuthenticatorRepositoryImpl(
                get(AuthenticatorApi::class, null, null),
                get(Moshi::class, null, null),
                get(HeaderProvider::class, null, null)
            )
        }, Kind.Factory, emptyList())))
        // CipherProvider resolves to AuthSessionManagerImpl. It is the only definition here given
        // both CipherOperation and the RSA token cipher.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, CipherProvider::class, null, {
            AuthSessionManagerImpl(
                get(AuthSettings::class, null, null),
                get(KeyValueStore::class, null, null),
                get(SettingsStore::class, null, null),
                get(CipherOperation::class, null, null),
                get(PreferenceStore::class, null, null),
                get(RsaTokenCipher::class, null, null),
                get(Moshi::class, null, null)
            )
        }, Kind.Factory, emptyList())))
        // CryptoStep resolves to RegisterAuthUseCaseImpl.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, CryptoStep::class, null, {
            RegisterAuthUseCaseImpl(
                get(DispatcherProvider::class, null, null),
                get(KeyPairProvider::class, null, null),
                get(SecureApi::class, null, null),
                get(DeviceInfoSource::class, null, null),
                get(BiZoneService::class, null, null),
                get(PreferenceStore::class, null, null)
            )
        }, Kind.Factory, emptyList())))
        // TokenRemoteSource is bound to AuthenticateUseCaseImpl. It is the only use case here that
        // receives the SrpAuthenticator.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, TokenRemoteSource::class, null, {
            AuthenticateUseCaseImpl(
                get(DispatcherProvider::class, null, null),
                get(SecureApi::class, null, null),
                get(BiZoneService::class, null, null),
                get(SrpAuthenticator::class, null, null),
                get(PreferenceStore::class, null, null)
            )
        }, Kind.Factory, emptyList())))
        // TokenExchanger is bound to VerifyUseCaseImpl.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, TokenExchanger::class, null, {
            VerifyUseCaseImpl(
                get(DispatcherProvider::class, null, null),
                get(SecureApi::class, null, null),
                get(BiZoneService::class, null, null),
                get(DeviceInfoSource::class, null, null)
            )
        }, Kind.Factory, emptyList())))
        // Resolving KeyRemover builds three objects: this use case plus a fresh
        // AuthenticateUseCaseImpl and a fresh VerifyUseCaseImpl, because both are factories. All
        // three still share the scoped SecureApi.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, KeyRemover::class, null, {
            AuthVerifyUseCaseImpl(
                get(TokenRemoteSource::class, null, null),
                get(DispatcherProvider::class, null, null),
                get(TokenExchanger::class, null, null),
                get(PreferenceStore::class, null, null),
                get(AuthSettings::class, null, null)
            )
        }, Kind.Factory, emptyList())))
        // FlagStore and BiometricAvailability take the same four dependencies but are backed by
        // different use-case classes.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, FlagStore::class, null, {
            // Dependencies are resolved in this order before being passed on
            val dispatchers: DispatcherProvider = get(DispatcherProvider::class, null, null)
            // Each resolution here creates its own AuthenticatorRepositoryImpl, since
            // VerificationApi is a factory.
            val authenticatorRepository: VerificationApi = get(VerificationApi::class, null, null)
            val biZoneService: BiZoneService = get(BiZoneService::class, null, null)
            val preferenceStore: PreferenceStore = get(PreferenceStore::class, null, null)
            // Constructor order (dispatchers, preferences, repository, BiZone) differs from
            // resolution order. The named locals keep the two independent.
            AuthenticatorUseCaseImpl(dispatchers, preferenceStore, authenticatorRepository, biZoneService)
        }, Kind.Factory, emptyList())))
        // Same inputs as FlagStore, but VerificationApi is resolved first.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, BiometricAvailability::class, null, {
            // Dependencies are resolved in this order before being passed on
            val authenticatorRepository: VerificationApi = get(VerificationApi::class, null, null)
            val dispatchers: DispatcherProvider = get(DispatcherProvider::class, null, null)
            val biZoneService: BiZoneService = get(BiZoneService::class, null, null)
            val preferenceStore: PreferenceStore = get(PreferenceStore::class, null, null)
            CheckAuthenticatorUseCaseImpl(dispatchers, preferenceStore, authenticatorRepository, biZoneService)
        }, Kind.Factory, emptyList())))
        // CipherOperations resolves to TokenJwsUseCaseImpl. It is the only use case here given
        // TokenCipherSource.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, CipherOperations::class, null, {
            TokenJwsUseCaseImpl(
                get(DispatcherProvider::class, null, null),
                get(SecureApi::class, null, null),
                get(PreferenceStore::class, null, null),
                get(BiZoneService::class, null, null),
                get(TokenCipherSource::class, null, null),
                get(SettingsStore::class, null, null)
            )
        }, Kind.Factory, emptyList())))
        // Registered under its concrete class rather than an interface, so TokenSaveStrategy can
        // request it by that class. This saver pairs KeyValueStore with the AES cipher.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, NewTokenSaver::class, null, {
            NewTokenSaver(
                get(KeyValueStore::class, null, null),
                get(AesTokenCipher::class, null, null),
                get(PreferenceStore::class, null, null)
            )
        }, Kind.Factory, emptyList())))
        // The counterpart to NewTokenSaver, built the same way but with the RSA cipher.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, OldTokenSaver::class, null, {
            OldTokenSaver(
                get(KeyValueStore::class, null, null),
                get(RsaTokenCipher::class, null, null),
                get(PreferenceStore::class, null, null)
            )
        }, Kind.Factory, emptyList())))
        // CipherFinalizer is a TokenSaveStrategy that receives both savers and AuthSettings. Both
        // savers are built on every resolution, whichever one is later used.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, CipherFinalizer::class, null, {
            TokenSaveStrategy(
                get(NewTokenSaver::class, null, null),
                get(OldTokenSaver::class, null, null),
                get(AuthSettings::class, null, null)
            )
        }, Kind.Factory, emptyList())))
        // EventHandler resolves to SessionTokenWriter, which combines the shared SecureApi with
        // PreferenceStore.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, EventHandler::class, null, {
            SessionTokenWriter(
                get(SecureApi::class, null, null),
                get(PreferenceStore::class, null, null)
            )
        }, Kind.Factory, emptyList())))
        // KeyDeleter resolves to TokenWriteAdapter, which wraps only the scoped SecureApi.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, KeyDeleter::class, null, {
            TokenWriteAdapter(get(SecureApi::class, null, null))
        }, Kind.Factory, emptyList())))
        // A factory bound to its own class. Each instance wraps the scoped SrpAuthenticator and is
        // consumed by AuthRepositoryImpl.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, CredentialStore::class, null, {
            CredentialStore(get(SrpAuthenticator::class, null, null))
        }, Kind.Factory, emptyList())))
        // Built like CredentialStore, over the same scoped SrpAuthenticator.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, SrpVerifier::class, null, {
            SrpVerifier(get(SrpAuthenticator::class, null, null))
        }, Kind.Factory, emptyList())))
        // StateProvider resolves to CreateSsoTokenUseCaseImpl.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, StateProvider::class, null, {
            CreateSsoTokenUseCaseImpl(
                get(SecureApi::class, null, null),
                get(PreferenceStore::class, null, null),
                get(BiZoneService::class, null, null)
            )
        }, Kind.Factory, emptyList())))
        // CredentialSource resolves to RemoteTokenAdapter over SessionApi. SessionApi is
        // registered further down, which works because the lambda only runs at resolution time.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, CredentialSource::class, null, {
            RemoteTokenAdapter(get(SessionApi::class, null, null))
        }, Kind.Factory, emptyList())))
        // CredentialLoader resolves to CardRegIdentificationUseCaseImpl. It shares the scoped
        // SessionApi with RemoteTokenAdapter.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, CredentialLoader::class, null, {
            CardRegIdentificationUseCaseImpl(
                get(SessionApi::class, null, null),
                get(KeyPairProvider::class, null, null),
                get(BiZoneService::class, null, null)
            )
        }, Kind.Factory, emptyList())))
        // CredentialSaver resolves to CardRegSmsAuthenticateUseCaseImpl. It uses SecureApi, not
        // SessionApi, despite belonging to card registration.
        registry.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(function.scopeQualifier, CredentialSaver::class, null, {
            CardRegSmsAuthenticateUseCaseImpl(
                get(SecureApi::class, null, null),
                get(PreferenceStore::class, null, null)
            )
        }, Kind.Factory, emptyList())))
        // SessionApi is scoped, so RemoteTokenAdapter and CardRegIdentificationUseCaseImpl within
        // one scope talk to the same CardRegistrationRepositoryImpl.
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(function.scopeQualifier, SessionApi::class, null, {
            CardRegistrationRepositoryImpl(
                get(DeviceInfoSource::class, null, null),
                get(HeaderProvider::class, null, null),
                get(AuthenticatorApi::class, null, null),
                get(Moshi::class, null, null)
            )
        }, Kind.Scoped, emptyList())))
    }
}
