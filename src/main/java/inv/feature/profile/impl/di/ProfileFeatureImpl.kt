package inv.feature.profile.impl.di

import sollevel.di.SolleVelModule
import analytics.AnalyticsLibraryModule
import apidependency.ApiDependency
import e71.ApiModuleProvider
import app.composite.di.AppModuleProvider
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
import inv.feature.profile.impl.presentation.viewmodel.AccountDetailsCompositeViewModel
import inv.feature.profile.impl.presentation.viewmodel.AccountsCompositeMainViewModel
import inv.feature.profile.impl.presentation.viewmodel.AccountsItemCompositeContentViewModel
import inv.feature.profile.impl.presentation.viewmodel.AccountsViewModel
import inv.feature.profile.impl.presentation.viewmodel.AccountsViewModelSource
import inv.feature.profile.impl.presentation.viewmodel.AuthChangeDialogViewModel
import inv.feature.profile.impl.presentation.viewmodel.AvatarViewModel
import inv.feature.profile.impl.presentation.viewmodel.NewAuthProfileEntranceViewModel
import inv.feature.profile.impl.presentation.viewmodel.NotificationsViewModel
import inv.feature.profile.impl.presentation.viewmodel.OldAuthProfileEntranceViewModel
import inv.feature.profile.impl.presentation.viewmodel.ProfileAppInfoViewModel
import inv.feature.profile.impl.presentation.viewmodel.ProfileBannersViewModel
import inv.feature.profile.impl.presentation.viewmodel.ProfileFaqInfoViewModel
import inv.feature.profile.impl.presentation.viewmodel.ProfileHeaderViewModel
import inv.feature.profile.impl.presentation.viewmodel.ProfileSettingsViewModel
import inv.feature.profile.impl.presentation.viewmodel.ProfileTariffInfoViewModel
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
import app.profile.analytics.AnalyticsTracker
import app.profile2.ProfileAvatarSettings
import app.profile2.ProfileAvatarSettingsImpl
import profilecache.ProfileAccountsCache
import user.agreements.AccountsRepository
import app.profile.ConsentRepository
import app.profile.FaqRepository
import profile.storage.ProfileCache
import app.profile.ProfileInfoSource
import profiledata.ProfileRepository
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
import profile.api.LastAccountNumberSource
import profile.api.ProfileBannersApi
import profile.theme.NavigationViewModel
import profile.theme.ThemeViewModel
import gifts.ProviderKoinModule
import app.di8.ScopedDiModule
import app.di.modules3.ServiceModule

/**
 * Registers the profile feature's definitions in one scope, with the modules listed in the
 * companion supplying whatever the bare get() calls here do not bind themselves.
 */
class ProfileFeatureImpl : FeatureImpl(PortfolioKoinModule) {

    /**
     * A getter rather than a stored field, so each read returns the one shared companion list
     * instead of holding a per-instance copy.
     */
    override val dependencies: List<DiModule>
        get() = featureDependencies

    /**
     * Scoped definitions live once per scope and are shared by every consumer in it. Factory
     * definitions build a new object on every get(), so view models never share state through
     * Koin.
     */
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        factory<ProfileAvatarSettings> { ProfileAvatarSettingsImpl(get()) }
        // Scoped, so every view model resolved in the same scope sees one holder and its shared
        // state.
        scoped { ProfileStateHolder() }
        scoped { AnalyticsTracker(get()) }
        scoped { ConsentRepository(get()) }
        scoped<SettingsRepository> { SettingsRepositoryImpl(get(), get(), get()) }
        scoped { ProfileBannersConverter() }
        // Each bare get() is resolved by the constructor parameter's type. A type bound twice
        // without a qualifier would make the lookup ambiguous.
        scoped<ProfileRepository> { ProfileRepositoryImpl(get(), get(), get(), get(), get(), get()) }
        scoped<FaqRepository> { FaqRepositoryImpl(get(), get(), get()) }
        scoped<AsyncDataSource> { PushPropsDataSourceImpl(get()) }
        scoped<ItemDataSource> { PushPropsGqlServiceImpl(get()) }
        factory<AvatarStorage> { AvatarStorageImpl(get()) }
        scoped<ProfileCache> { ProfileCacheImpl(get()) }
        scoped<UriFlowRepository> { UriFlowRepositoryImpl() }
        factory<ProfileBannersApi> { ProfileBannersApiImpl(get()) }
        factory { ProfileTariffConverter() }
        factory<ProfileInfoSource> { ProfileProductInfoSource(get()) }
        factory<ConfigSource> { ProductConfigSource(get()) }
        factory { BannersStorage(get()) }
        factory { ProfileAccountMapper(get()) }
        factory { ProfileAccountTypeConverter() }
        factory { ProfileAccountsCache(get()) }
        // The unqualified AccountsRepository binding. Plain get() calls for this type receive
        // AccountsRepositoryImpl.
        scoped<AccountsRepository> { AccountsRepositoryImpl(get()) }
        // The same interface bound again under a qualifier. Only
        // get(named<AccountDetailsQualifier>()) reaches AccountDetailsRepositoryImpl, and a plain
        // get() never does.
        scoped<AccountsRepository>(named<AccountDetailsQualifier>()) {
            AccountDetailsRepositoryImpl(get())
        }
        scoped<DeeplinkRepository> { DeeplinkRepositoryImpl(get()) }
        factory { AccountsViewModelSource() }
        factory { AccountDetailsCompositeViewModel(get(), get(), get()) }
        factory { NavigationViewModel() }
        factory { ProfileTypeChatPushViewModel(get()) }
        // androidApplication() needs Koin to have been started with an Android context; without
        // one, resolving this view model throws.
        factory {
            ProfileViewModel(
                deps = androidApplication(),
                themeViewModel = get(),
                interactor = get(),
                accountsViewModel = get(),
                tariffInfoViewModel = get(),
                eventBus = get(),
                themeRepository = get(),
                repository = get(),
                tariffConverter = get(),
                accountDetailsViewModel = get(),
                navigationRouter = get(),
                bannersInteractor = get(),
                mlkitAnalytics = get(),
                configFeature = get(),
                splitAnalyticsActionTracker = get(),
                consentRepository = get(),
                uriFlowRepository = get(),
            )
        }
        factory { ProfileHeaderViewModel(get()) }
        factory { ProfileFaqInfoViewModel(get(), get()) }
        factory { ProfileAppInfoViewModel(get(), get()) }
        factory { ProfileSettingsViewModel(get()) }
        factory { ProfileTariffInfoViewModel(get(), get(), get(), get(), get(), get(), get()) }
        factory { ThemeViewModel(get()) }
        factory { NotificationsViewModel(get()) }
        factory { OldAuthProfileEntranceViewModel(get(), get(), get(), get(), get(), get()) }
        factory { NewAuthProfileEntranceViewModel(get(), get(), get(), get()) }
        factory { PromotionGiftViewModel(get(), get(), get()) }
        factory { AvatarViewModel(get()) }
        factory { AccountsViewModel(get(), get(), get(), get(), get(), get(), get()) }
        factory { ProfileBannersViewModel(get(), get(), get(), get()) }
        // The second argument is explicitly the qualified AccountsRepository, so this view model
        // reads account details rather than the default accounts source.
        factory { AccountsCompositeMainViewModel(get(), get(named<AccountDetailsQualifier>()), get(), get(), get(), get()) }
        factory { AccountsCompositeMainViewModel(get(), get(named<AccountDetailsQualifier>()), get(), get(), get(), get(), isArchive = true) }
        factory { AuthChangeDialogViewModel(get()) }
        factory {
            // Also takes the qualified AccountDetailsRepositoryImpl as its second argument; the
            // other arguments resolve by type.
            AccountsItemCompositeContentViewModel(
                get(),
                get(named<AccountDetailsQualifier>()),
                get(),
                get(),
                get(),
                get()
            )
        }
        // Scoped, so the factory-built view models that use these interactors share one instance
        // per scope.
        scoped { TariffInteractor(get(), get()) }
        scoped { OperationsNotificationsInteractor(get(), get()) }
        // Each argument is taken from the parameters passed by the caller at resolution time. A
        // value the caller did not pass becomes null instead of failing the lookup.
        factory<LastAccountNumberSource> { parameters ->
            LastAccountNumberSourceImpl(parameters.getOrNull(), parameters.getOrNull(), parameters.getOrNull())
        }
    }

    companion object {

        /**
         * The single feature object handed to whoever registers features; the constructor is
         * public, so this is a convention, not a guarantee.
         */
        val INSTANCE = ProfileFeatureImpl()

        /**
         * Modules that must be available for the definitions above to resolve their get() calls.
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
