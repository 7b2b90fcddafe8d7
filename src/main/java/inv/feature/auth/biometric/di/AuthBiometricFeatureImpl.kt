/*
 * Registers the biometric authentication feature's bindings in a Koin scope: RSA and AES key
 * providers and token ciphers, a selector over the token ciphers, a prompt creator, two crypto
 * auth steps and a biometric wrapper. Each binding fills its constructor through get(), so every
 * requested type must be bound here or in a listed dependency.
 */
package inv.feature.auth.biometric.di

import app.crypto3.CipherOperation as CryptoAuthStep
import crypto.auth.AuthTokenStore
import crypto.auth.CryptoAuthStep as CryptoAuthStepImpl
import crypto.auth.CryptoCompletionStep
import app.biometric2.BiometricAuth
import core.CoreServiceModule
import app.biometric.crypto.AesKeyProvider
import app.biometric.crypto.AesTokenCipher
import app.biometric.crypto.CipherOperation
import app.biometric.crypto.KeyStoreAesKeyProvider
import app.biometric.crypto.KeyStoreRsaKeyProvider
import app.biometric.crypto.RsaKeyProvider
import app.biometric.crypto.RsaTokenCipher
import app.biometric.crypto.TokenCipherOperation
import app.biometric.crypto.TokenCipherSelector
import app.biometric.crypto.TokenCipherSource
import inv.di.FeatureImpl
import inv.feature.auth.biometric.presentation.prompt.PromptCreator
import inv.feature.auth.biometric.presentation.wrapper.BiometricWrapperImpl
import inv.feature.auth.toggles.di.AuthToggleFeatureImpl
import org.koin.dsl.ScopeDSL
import app.di11.PortfolioModule
import app.di.modules3.ServiceModule

object AuthBiometricFeatureImpl : FeatureImpl(ServiceModule) {
    /**
     * Modules declared as this feature's dependencies, alongside the ServiceModule passed to
     * FeatureImpl.
     */
    override val dependencies = listOf(
        CoreServiceModule,
        PortfolioModule,
        AuthToggleFeatureImpl
    )

    override fun definitions(builder: ScopeDSL) {
        // A factory binding builds a new instance on every resolution.
        builder.factory<CipherOperation> {
            TokenCipherOperation(get(), get())
        }
        builder.factory<RsaKeyProvider> {
            KeyStoreRsaKeyProvider(get())
        }
        builder.factory<AesKeyProvider> {
            KeyStoreAesKeyProvider(get())
        }
        builder.factory<RsaTokenCipher> {
            RsaTokenCipher(get(), get())
        }
        builder.factory<AesTokenCipher> {
            AesTokenCipher(get(), get(), get(), get())
        }
        builder.factory<TokenCipherSource> {
            TokenCipherSelector(get(), get(), get())
        }
        // Scoped rather than factory, so one PromptCreator is reused within a scope.
        builder.scoped<PromptCreator> {
            PromptCreator(get())
        }

        // CryptoAuthStep is an alias for app.crypto3.CipherOperation, a different type from the
        // app.biometric.crypto.CipherOperation bound above.
        builder.factory<CryptoAuthStep> {
            // Both token ciphers are resolved by their concrete registered types.
            CryptoAuthStepImpl(get(), get(), get(), get(), get(), get<AesTokenCipher>(), get<RsaTokenCipher>())
        }
        // Requests for AuthTokenStore receive a CryptoCompletionStep.
        builder.factory<AuthTokenStore> {
            CryptoCompletionStep(get(), get(), get(), get())
        }
        builder.factory<BiometricAuth> {
            BiometricWrapperImpl(get(), get())
        }
    }
}
