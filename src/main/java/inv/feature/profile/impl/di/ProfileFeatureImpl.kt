/*
 * Registers the profile feature's Koin bindings: repositories, data sources, converters,
 * interactors and view models, each built from other bindings that get() resolves by the
 * constructor's parameter type. Scoped bindings, such as the state holder and all three
 * interactors, give one shared instance per Koin scope, while factory bindings, including every
 * view model, build a fresh object on each request. Retrofit services are created from Retrofit
 * instances chosen by a KClassKey qualifier. One ProfileRepository is bound both plain and under
 * AccountDetailsQualifier, and the accounts interactor asks for the qualified one by name. The
 * companion holds a single INSTANCE and the module list returned as dependencies.
 */
package inv.feature.profile.impl.di

import sollevel.di.SolleVelModule
import analyticslibrary.AnalyticsLibraryModule
import apidependency.ApiDependency
import apiprovider.ApiModuleProvider
import appmodule.AppModuleProvider
import asset.AssetModule
import common.CommonModule
import config.ConfigFeature
import app.di.modules.CoreModule
import app.di.module.DiModule
import app.di13.DomainModule
import app.di.factories.FactoriesModule
import di.modules3.FactoryModule
import di.factory.FactoryModuleTwo
import inv.di.FeatureImpl
import inv.feature.auth.main.di.AuthMainFeatureModule
import inv.feature.profile.impl.data.PushPropsGqlServiceImpl
import inv.feature.profile.impl.domain.interactor.OperationsNotificationsInteractor
import inv.feature.profile.impl.domain.interactor.TariffInteractor
import inv.feature.profile.impl.domain.interactor.ProfileAccountsCompositeInteractorImpl
import deeplink.data.ProfileRepository as AccountsInteractor
import inv.feature.profile.impl.presentation.viewmodel.AccountDetailsCompositeViewModel
import inv.feature.profile.impl.presentation.viewmodel.AccountsCompositeMainViewModel
import inv.feature.profile.impl.presentation.viewmodel.AccountsItemCompositeContentViewModel
import inv.feature.profile.impl.presentation.viewmodel.AccountsViewModel
import inv.feature.profile.impl.presentation.viewmodel.AuthChangeDialogViewModel
import inv.feature.profile.impl.presentation.viewmodel.AvatarViewModel
import inv.feature.profile.impl.presentation.viewmodel.NewAuthProfileEntranceViewModel
import inv.feature.profile.impl.presentation.viewmodel.NotificationsViewModel
import inv.feature.profile.impl.presentation.viewmodel.OldAuthProfileEntranceViewModel
import inv.feature.profile.impl.presentation.viewmodel.ProfileAppInfoViewModel
import inv.feature.profile.impl.presentation.viewmodel.ProfileBannersViewModel
import inv.feature.profile.impl.presentation.viewmodel.ProfileFaqInfoViewModel
import inv.feature.profile.impl.presentation.viewmodel.ProfileTypeChatPushViewModel
import inv.feature.profile.impl.presentation.viewmodel.ProfileViewModel
import inv.feature.profile.impl.presentation.viewmodel.PromotionGiftViewModel
import inv.library.push.api.di.PushLibraryApi
import inv.network.di.NetworkLibraryApi
import app.di.navigation.NavigationModule
import networkdependency.FeatureDependencyNetwork
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import portfolio.di.PortfolioKoinModule
import app.profile.analytics.ProfileAnalytics
import app.profile2.ProfileAvatarSettings
import app.profile2.ProfileAvatarSettingsImpl
import profilecache.ProfileAccountsCache
import app.profile.ConsentRepository
import app.profile.FaqRepository
import profile.storage.ProfileCache
import app.profile.ProfileInfoSource
import app.profile.ProfileRepository
import app.profile.SettingsRepository
import app.data.sources.AsyncDataSource
import app.data.sources.ItemDataSource
import deeplink.data.ConfigSource
import app.profile.DeeplinkRepository
import deeplink.data.UriFlowRepository
import profile.ProfileAccountMapper
import profile.ProfileAccountTypeConverter
import profile.ProfileBannersConverter
import profile.ProfileTariffConverter
import profilemodule.ProfileModule
import profilequalifier.AccountDetailsQualifier
import profilestate.ProfileStateHolder
import profile.api.AvatarStorage
import profile.api.BannersStorage
import profile.api.BannersCache
import profile.api.PreferencesAvatarStorage
import profile.api.AccountNumberStore
import profile.storage.ProfileStorage
import deeplink.data.UriFlowDelegate
import deeplink.data.ConfigSourceDelegate
import inv.feature.profile.impl.data.TariffGqlServiceImpl
import inv.feature.profile.impl.data.repository.AvatarRepositoryImpl
import inv.feature.profile.impl.data.repository.BririTiaNotificationsRepositoryImpl
import inv.feature.profile.impl.data.repository.ProfileAccountsCompositeRepositoryImpl
import inv.feature.profile.impl.data.repository.ProfileBannersRepositoryImpl
import inv.feature.profile.impl.data.repository.QuestionsRepositoryImpl
import inv.feature.profile.impl.data.repository.TradeNotificationsRepositoryImpl
import inv.feature.profile.impl.data.repository.TariffRepositoryImpl
import app.profile.TariffRepository
import inv.feature.profile.impl.data.repository.demo.ProfileAccountsCompositeRepositoryMockImpl
import inv.feature.profile.impl.presentation.viewmodel.ProfileItemSettingViewModel
import inv.feature.profile.impl.presentation.viewmodel.ProfileTariffViewModel
import inv.feature.profile.impl.presentation.viewmodel.ProfileTariffInfoViewModel
import inv.feature.profile.impl.presentation.viewmodel.ProfileAccountsViewModel
import inv.network.di.ApiClient
import app.composite.di.AccountDetailsViewModelType
import app.keys.KClassKey
import retrofit2.Retrofit
import profile.api.LastAccountNumberSource
import profile.api.ProfileBannersApi
import profile.theme.NavigationViewModel
import profile.theme.ThemeViewModel
import gifts.ProviderKoinModule
import app.di8.ScopedDiModule
import app.di.modules3.ServiceModule
import profiledata.AccountsRepository

/**
 * PortfolioKoinModule is passed to the FeatureImpl constructor; definitions() and dependencies are
 * what this subclass supplies.
 */
class ProfileFeatureImpl : FeatureImpl(PortfolioKoinModule) {

    /**
     * Every instance returns the same companion list, and the getter reads the field at access
     * time rather than holding a copy.
     */
    override val dependencies: List<DiModule>
        get() = featureDependencies

    /**
     * with(scope) makes the ScopeDSL the receiver, so each factory and scoped call below registers
     * into that scope and the block's result is Unit.
     */
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // A factory binding, so each request builds a new ProfileAvatarSettingsImpl and nothing is
        // cached between callers.
        factory<ProfileAvatarSettings> { ProfileAvatarSettingsImpl(get()) }
        // Scoped, so every object resolved in the same scope that needs ProfileStateHolder gets
        // this one instance and shares its state.
        scoped { ProfileStateHolder() }
        scoped { ProfileAnalytics(get()) }
        scoped<ConsentRepository> { BririTiaNotificationsRepositoryImpl(get()) }
        scoped<SettingsRepository> { TradeNotificationsRepositoryImpl(get()) }
        scoped { ProfileBannersConverter(get()) }
        // This is the unqualified ProfileRepository, and the six get() calls are filled by the
        // constructor's parameter types in order. Any plain get<ProfileRepository>() in this scope
        // lands here.
        scoped<ProfileRepository> { ProfileAccountsCompositeRepositoryImpl(get(), get(), get(), get(), get(), get()) }
        scoped<FaqRepository> { QuestionsRepositoryImpl(get(), get(), get()) }
        // Binding the implementation to the general AsyncDataSource type means any unqualified
        // request for that type in this scope gets PushPropsGqlServiceImpl.
        scoped<AsyncDataSource> { PushPropsGqlServiceImpl(get()) }
        scoped<ItemDataSource> { TariffGqlServiceImpl(get()) }
        factory<AvatarStorage> { PreferencesAvatarStorage(get()) }
        scoped<ProfileCache> { ProfileStorage(get()) }
        scoped<UriFlowRepository> { UriFlowDelegate(get()) }
        // Picks the Retrofit registered under the ApiClient key and builds a ProfileBannersApi
        // proxy from it. Because this is a factory, create() runs again on every request.
        factory<ProfileBannersApi> { get<Retrofit>(KClassKey(ApiClient::class)).create(ProfileBannersApi::class.java) }
        factory { ProfileTariffConverter() }
        scoped<TariffRepository> { TariffRepositoryImpl(get(), get()) }
        factory<ProfileInfoSource> { ProfileBannersRepositoryImpl(get(), get(), get(), get(), get()) }
        factory<ConfigSource> { ConfigSourceDelegate(get()) }
        factory<BannersStorage> { BannersCache(get()) }
        factory { ProfileAccountMapper(get()) }
        factory { ProfileAccountTypeConverter() }
        // Uses a different Retrofit from the banners API, the one keyed by
        // AccountDetailsViewModelType, to build the ProfileAccountsCache service.
        factory { get<Retrofit>(KClassKey(AccountDetailsViewModelType::class)).create(ProfileAccountsCache::class.java) }
        // The same interface bound again under a qualifier: the demo accounts read from the
        // composite library's Moshi. Only get(named<AccountDetailsQualifier>()) reaches it, and a
        // plain get() never does.
        scoped<ProfileRepository>(named<AccountDetailsQualifier>()) {
            ProfileAccountsCompositeRepositoryMockImpl(get(KClassKey(AccountDetailsViewModelType::class)), get(), get())
        }
        // Requests for DeeplinkRepository in this scope receive AvatarRepositoryImpl, built from
        // two resolved dependencies.
        scoped<DeeplinkRepository> { AvatarRepositoryImpl(get(), get()) }
        // The first three arguments must come from the caller's parametersOf. If one is missing,
        // parameters.get() fails and the view model is not built. The last two come from the
        // container.
        factory { parameters -> AccountDetailsCompositeViewModel(parameters.get(), parameters.get(), parameters.get(), get(), get()) }
        factory { NavigationViewModel(get()) }
        factory { ProfileTypeChatPushViewModel(get()) }
        factory { ProfileViewModel(get(), get()) }
        factory { ProfileTariffViewModel(get()) }
        factory { ProfileTariffInfoViewModel(get(), get()) }
        factory { ProfileAccountsViewModel(get()) }
        factory { ProfileFaqInfoViewModel(get()) }
        factory { ProfileAppInfoViewModel(get()) }
        factory { ProfileItemSettingViewModel(get(), get(), get(), get()) }
        factory { ThemeViewModel(get()) }
        factory { NotificationsViewModel(get(), get()) }
        factory { OldAuthProfileEntranceViewModel(get(), get(), get(), get(), get()) }
        factory { NewAuthProfileEntranceViewModel(get(), get(), get(), get()) }
        factory { PromotionGiftViewModel(get(), get(), get()) }
        factory { AvatarViewModel(get()) }
        factory { AccountsViewModel(get(), get()) }
        factory { ProfileBannersViewModel(get()) }
        // The second argument is the accounts interactor, which picks the live or the demo
        // repository once, when it is made.
        factory { AccountsCompositeMainViewModel(null, get(), get()) }
        // getOrNull() gives null when the caller passes no parameter, so the first argument is
        // then null, the same as in the definition above.
        factory { parameters -> AccountsCompositeMainViewModel(parameters.getOrNull(), get(), get()) }
        factory { AuthChangeDialogViewModel(get(), get()) }
        factory {
            // Also takes the accounts interactor as its second argument; the item comes from the
            // caller's parameters and may be absent.
            AccountsItemCompositeContentViewModel(
                it.getOrNull(),
                get(),
                get()
            )
        }
        // Scoped, so the tariff view models that share a scope also share one interactor and its
        // five dependencies.
        scoped { TariffInteractor(get(), get(), get(), get(), get()) }
        // AccountsInteractor is an import alias for deeplink.data.ProfileRepository, so this binds
        // that type and not app.profile.ProfileRepository. Its third argument is the qualified
        // demo repository.
        scoped<AccountsInteractor> { ProfileAccountsCompositeInteractorImpl(get(), get(), get(named<AccountDetailsQualifier>()), get()) }
        scoped { OperationsNotificationsInteractor(get(), get()) }
        // A factory, so each request for LastAccountNumberSource wraps its dependency in a new
        // AccountNumberStore.
        factory<LastAccountNumberSource> { AccountNumberStore(get()) }
    }

    companion object {

        /**
         * Created once when the companion is initialised. Callers share this object instead of
         * building new features.
         */
        val INSTANCE = ProfileFeatureImpl()

        /**
         * Returned through dependencies. Its twenty-two entries are kept in the order written.
         */
        private val featureDependencies: List<DiModule> = listOf(
            AnalyticsLibraryModule,
            DomainModule,
            SolleVelModule,
            AppModuleProvider,
            CommonModule,
            NavigationModule,
            ScopedDiModule,
            FactoryModuleTwo,
            FeatureDependencyNetwork,
            NetworkLibraryApi,
            ConfigFeature,
            ProviderKoinModule,
            PushLibraryApi,
            ProfileModule,
            ApiModuleProvider,
            FactoryModule,
            AssetModule,
            CoreModule,
            AuthMainFeatureModule,
            ServiceModule,
            FactoriesModule,
            ApiDependency,
        )
    }
}
