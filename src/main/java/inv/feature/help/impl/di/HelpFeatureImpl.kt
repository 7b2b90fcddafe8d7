/*
 * Declares the help feature's Koin definitions and the modules it relies on. definitions
 * registers, within the given scope, the analytics tracker, two Retrofit services and their
 * converters, and the config repository. It also registers the screen view models and the rating
 * and store objects. Each get() resolves one constructor argument by type from Koin.
 */
package inv.feature.help.impl.di

import analytics.AnalyticsLibraryModule
import app.coroutines.DispatcherProvider
import app.di.module.DiModule
import app.di.navigation.NavigationModule
import app.di2.AppModule
import app.di8.ScopedDiModule
import app.help.convert.HelpConfigConverter
import app.help.convert.HelpNotificationConverter
import l51.ConfigLibraryModule
import di.factory.FactoryModuleTwo
import help.analytics.HelpAnalytics
import help.analytics.HelpAnalyticsTracker
import help.api.HelpConfigService
import help.api.HelpNotificationService
import inappupdateapi.UpdateDependencyOne
import inv.di.FeatureImpl
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl
import inv.feature.help.impl.data.repository.HelpConfigRepositoryImpl
import inv.feature.help.impl.presentation.HelpAppAboutViewModel
import inv.feature.help.impl.presentation.HelpChatSettingsViewModel
import inv.feature.help.impl.presentation.StoreManagerImpl
import inv.feature.help.impl.presentation.delegate.HelpContentViewModel
import inv.feature.help.impl.presentation.delegate.HelpStoryViewModel
import inv.library.push.api.di.PushLibraryApi
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import network.FeatureDependencyNetwork
import app.rating.RatePromptConfig
import gartanor.SharedPrefsGartaNorStore
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import playback.api.HelpConfigRepository
import playback.api.PlayerHolder
import rating.RateDialogResults
import store.StoreManager
import retrofit2.Retrofit

/**
 * The help tab: its analytics, the help config and banner repository and the screens' view models.
 */
object HelpFeatureImpl : FeatureImpl() {

    /**
     * The modules that register what the definitions below get.
     */
    override val dependencies: List<DiModule> = listOf(
        AnalyticsLibraryModule,
        FactoryModuleTwo,
        AppModule,
        AuthCompatFeatureImpl,
        NavigationModule,
        ConfigLibraryModule,
        FeatureDependencyNetwork,
        NetworkLibraryApi,
        ScopedDiModule,
        PushLibraryApi,
        UpdateDependencyOne,
    )

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // scoped keeps one instance per scope, so everything resolved in the scope shares this
        // tracker.
        scoped<HelpAnalytics> { HelpAnalyticsTracker(get()) }
        // Uses the Retrofit registered under the ApiClient qualifier, not an unqualified one, to
        // create the service implementation.
        scoped { get<Retrofit>(named<ApiClient>()).create(HelpConfigService::class.java) }
        scoped { get<Retrofit>(named<ApiClient>()).create(HelpNotificationService::class.java) }
        scoped { HelpConfigConverter() }
        scoped { HelpNotificationConverter() }
        scoped<HelpConfigRepository> {
            // Nine arguments are resolved by type in constructor order; DispatcherProvider is
            // spelled out as a type argument.
            HelpConfigRepositoryImpl(get(), get(), get(), get(), get(), get(), get<DispatcherProvider>(), get(), get())
        }
        // factory builds a new instance on every request, unlike the scoped entries.
        factory { HelpStoryViewModel(get(), get(), get(), get(), get()) }
        factory { HelpContentViewModel(get(), get(), get(), get(), get(), get()) }
        // Registered under the PlayerHolder type, so it is found by asking for PlayerHolder, not
        // RatePromptConfig.
        scoped<PlayerHolder> { RatePromptConfig(SharedPrefsGartaNorStore(androidContext()), get()) }
        scoped { RateDialogResults(get(), get()) }
        scoped<StoreManager> { StoreManagerImpl(get(), get(), get()) }
        // viewModel ties each instance to the requesting owner's ViewModelStore, so it survives
        // configuration changes.
        viewModel { HelpAppAboutViewModel(get(), get(), get()) }
        viewModel { HelpChatSettingsViewModel(get()) }
    }
}
