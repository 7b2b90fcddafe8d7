/*
 * Registers the portfolio settings feature's Koin definitions inside a scope passed in by the
 * caller. Scoped entries give one instance per scope, shared by everything that resolves them
 * there. Factory entries build a new object on every request. The view models, interactors and
 * repositories get their collaborators through get(), which finds each one by parameter type only
 * when the object is first needed. The companion's module list must supply the types that get()
 * asks for but this file does not define.
 */
package inv.feature.portfolio.settings.impl.di

import account.AccountApi
import sollevel.di.SolleVelModule
import portfolio.api.AccountsApi
import e71.ApiModuleProvider
import retrofit2.Retrofit
import assets.sorting2.AssetsSortingRenderer
import assets.sorting2.SortItemSelection
import assets.sorting2.AssetsSortingSettings as SortOrderSelection
import store.CacheStore
import corp.repository.MelteNorRepository
import app.di13.DomainModule
import app.portfolio.PortfolioFormatter
import app.portfolio.PortfolioValueFormatter
import portfoliosettings.AccountNameFormatter
import portfoliosettings.PortfolioSettingsInteractor
import inv.di.FeatureImpl
import inv.feature.portfolio.settings.impl.data.repository.PortfolioSettingsAccountListRepositoryImpl
import inv.feature.portfolio.settings.impl.domain.factory.SettingsItemsFactoryImpl
import inv.feature.portfolio.settings.impl.domain.interactor.AssetsSortSettingsInteractorImpl
import inv.feature.portfolio.settings.impl.domain.interactor.PortfolioSettingsAccountListInteractorImpl
import inv.feature.portfolio.settings.impl.domain.interactor.PortfolioSettingsInteractorImpl
import inv.feature.portfolio.settings.impl.presentation.cell.factory.AssetsSortingCellFactory
import inv.feature.portfolio.settings.impl.presentation.viewmodel.AssetsSettingViewModel
import inv.feature.portfolio.settings.impl.presentation.viewmodel.SettingsViewModel
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import labelprovider.PortfolioLabelProvider
import common.labels.LabelProvider
import app.cachefactory.ListHashHelper
import app.portfolio6.MoneyMapper
import app.di.module.MutableModule
import app.di.navigation.NavigationModule
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import portfolio.settings.PortfolioSettingsStorage
import portfolio.settings.SettingsItemsSource
import app.di17.ScopedDefinitionsModule
import app.koin.ScopedServicesModule
import selection.state.SelectionStateProvider
import cache.CacheSerializer
import domain.sorting.EntityCache
import portfolio.settings.sorting.AssetsSortingSettings
import app.trade.submit.SourceHolder
import app.trade.submit.Submitter

/**
 * Contributes definitions and a dependency list to whatever consumes FeatureImpl.
 */
class PortfolioSettingsFeatureImpl : FeatureImpl() {

    /**
     * Reads the companion's list, so every instance reports the same modules.
     */
    override val dependencies get() = Companion.dependencies

    /**
     * Only declares bindings here; nothing is built until something resolves it from the scope.
     */
    override fun definitions(moduleBuilder: ScopeDSL) {
        with(moduleBuilder) {
            // A factory binding, so each request for Submitter builds a new
            // SettingsItemsFactoryImpl.
            factory<Submitter> {
                SettingsItemsFactoryImpl(
                    get(),
                    get(),
                    get()
                )
            }

            // Cache store built under the user cache name
            scoped<CacheStore> {
                // The encoder is set on the builder before build() runs, so the store is created
                // with it in place; scoped, so one store exists per scope.
                val builder = get<CacheSerializer>().primaryScope.newEntry("PORTFOLIO_SETTINGS_USER_CACHE")
                builder.encoder = get<SelectionStateProvider>().tertiaryState()
                builder.build()
            }

            scoped<AccountNameFormatter> {
                // The session cache is created when this storage is first resolved, and then
                // shared within the scope.
                PortfolioSettingsStorage(
                    get(),
                    ListHashHelper.createCache(get<AccountApi>(), "PORTFOLIO_SETTINGS_SESSION_CACHE")
                )
            }

            scoped<PortfolioSettingsInteractor> {
                PortfolioSettingsInteractorImpl(
                    get(),
                    get()
                )
            }

            scoped<AssetsSortingSettings> {
                // Kotlin lets the named dispatchers argument sit among positional ones only if it
                // is in its own slot, so it must stay the second constructor parameter.
                AssetsSortSettingsInteractorImpl(
                    get(),
                    dispatchers = get(),
                    get(),
                )
            }

            factory<MoneyMapper> { MoneyMapper() }
            factory<SettingsItemsSource> {
                // Every argument is named, so reordering the constructor's parameters does not
                // break this call.
                PortfolioSettingsAccountListRepositoryImpl(
                    authProvider = get(),
                    sessionProvider = get(),
                    userInfoProvider = get(),
                    moneyMapper = get(),
                    settingsApi = get(),
                    accountNameFormatter = get(),
                )
            }

            // Scoped, so the Retrofit proxy is built once per scope and reused.
            scoped<AccountsApi> {
                // The ApiClient type qualifier picks which Retrofit is used; if none is
                // registered under it, resolution fails when AccountsApi is first requested.
                get<Retrofit>(named<ApiClient>()).create(AccountsApi::class.java)
            }

            factory<MelteNorRepository> {
                // As above, dispatchers must remain the second parameter for the positional get()
                // after it to compile.
                PortfolioSettingsAccountListInteractorImpl(
                    get(),
                    dispatchers = get(),
                    get()
                )
            }

            factory<PortfolioFormatter> {
                PortfolioValueFormatter(
                    get()
                )
            }

            scoped<EntityCache> {
                EntityCache(get())
            }

            scoped<AssetsSortingRenderer> {
                AssetsSortingRenderer(get())
            }

            // Scoped without an explicit type, so it is bound under AssetsSortingCellFactory
            // itself.
            scoped { AssetsSortingCellFactory(get()) }
            scoped<LabelProvider> { PortfolioLabelProvider(formatter = get()) }

            scoped { SourceHolder(get()) }

            scoped { SortItemSelection() }

            // The alias stands for assets.sorting2.AssetsSortingSettings, so it does not clash
            // with the portfolio.settings.sorting type bound earlier; Koin keys this binding on
            // the aliased class.
            scoped { SortOrderSelection() }

            // View models are factories, so each request gets a new one wired to the scope's
            // shared instances.
            factory {
                AssetsSettingViewModel(
                    get(),
                    get(),
                )
            }
            factory {
                SettingsViewModel(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
        }
    }

    companion object {
        /**
         * One shared instance, so the dependency list and definitions are reached through the same
         * object.
         */
        val instance: PortfolioSettingsFeatureImpl = PortfolioSettingsFeatureImpl()

        /**
         * Definitions here call get() for types not defined in this file, such as dispatchers and
         * Retrofit; these modules must provide them, or Koin throws when the dependent
         * definition is resolved.
         */
        private val dependencies: List<MutableModule> = listOf(
            DomainModule.instance,
            SolleVelModule,
            NavigationModule,
            NetworkLibraryApi,
            ScopedServicesModule.instance,
            ScopedDefinitionsModule,
            ApiModuleProvider
        )
    }
}
