/*
 * Registers the auth-cache feature's Koin bindings. Each storage interface is bound to its
 * implementation inside a scope, and the scope also provides the use case that wipes user data.
 * Constructor arguments are resolved with get(), either from these definitions or from the modules
 * listed in dependencies.
 */
package inv.feature.auth.cache.impl.di

import sollevel.di.SolleVelModule
import app.di.module.DiModule
import app.draft.form.FormState
import app.di8.FactoryDiModule
import di.modules2.FactoryServiceModule
import inv.di.FeatureImpl
import inv.feature.auth.cache.impl.data.legacy.EncryptedAuthPreferencesImpl
import inv.feature.auth.cache.impl.domain.ClearUserDataUseCaseImpl
import app.storage3.KeyValueStore
import app.di.navigation.NavigationModule
import org.koin.core.qualifier.qualifier
import org.koin.dsl.ScopeDSL
import app.auth2.AuthPrefs
import app.auth2.EncryptedPrefsProvider
import app.auth2.PrefsProvider
import profile.ProfileConfig
import profile.ProfileModule
import app.di.modules4.ServiceModule
import di.modules3.FactoryModule
import app.storage4.PreferenceStore
import app.storage4.SessionCleaner
import app.storage2.SettingsStore

object AuthCacheFeatureImpl : FeatureImpl(
    ServiceModule
) {
    /**
     * Modules whose definitions the get() calls below may resolve from, besides the ones declared
     * here.
     */
    override val dependencies: List<DiModule> = listOf(
        FactoryServiceModule,
        SolleVelModule,
        NavigationModule,
        FactoryDiModule,
        FactoryModule,
        ProfileModule
    )

    /**
     * Every definition is scoped, so each scope instance holds one shared object per bound type.
     */
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {

        /** data */
        scoped<PreferenceStore> { FormState(get()) }
        scoped<SettingsStore> { AuthPrefs(get())}

        scoped<PrefsProvider> { EncryptedPrefsProvider(get()) }
        // The three arguments are resolved by constructor parameter type. The class listed here is
        // what callers of KeyValueStore receive, including authStore in the use case.
        scoped<KeyValueStore> { EncryptedAuthPreferencesImpl(get(), get(), get()) }

        /** use case */
        scoped<SessionCleaner> {
            // cache and sessionCache share the type ApiClientConfig<String, Any>. The
            // ProfileConfig qualifier makes sessionCache a separately registered instance, while
            // cache takes the unqualified one.
            ClearUserDataUseCaseImpl(
                context = get(),
                cache = get(),
                sessionCache = get(qualifier<ProfileConfig>()),
                dataCleaner = get(),
                authStore = get(),
                sessionClearer = get(),
                profileCleaner = get(),
                settingsCleaner = get(),
                tokenCleaner = get(),
                preferencesCleaner = get(),
                secureCleaner = get(),
                dispatchers = get(),
                sessionStore = get(),
            )
        }
    }
}
