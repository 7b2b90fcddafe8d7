/*
 * Declares the info-service common feature as a FeatureImpl on ServiceModule, listing the modules
 * it depends on and registering its bindings into a given ScopeDSL. Each binding points at a
 * Definition object that resolves its own constructor arguments from the active scope when
 * requested. Scoped bindings keep one instance per scope, so the settings, the titled description
 * API and the action sink are shared there, while factory bindings are rebuilt on every lookup.
 */
package inv.feature.infoservice.common.di

import analytics.AnalyticsLibraryModule

import app.di16.AppModule

import cachesink.ActionSink

import l51.ConfigLibraryModule

import sollevel.di.SolleVelModule

import infoservice.network.DisclaimerDataSource
import infoservice.network.DisclaimerLocalStore
import infoservice.network.TitledDescriptionApi

import domain.DisclaimerConfig
import domain.DisclaimerInteractor
import app.retry.DisclaimerPreferences
import app.retry.DisclaimerRepository
import app.retry.DisclaimerSettings
import app.retry.MarketIndicatorsRepository

import app.analytics.forecast2.ForecastAboutTracker

import app.format.period.PeriodFormatter
import app.format.period.ProductCellMapper

import inv.di.FeatureImpl
import inv.feature.infoservice.common.presentation.viewmodel.DisclaimersViewModel
import inv.network.di.NetworkLibraryApi

import app.di.module.MutableModule

import app.di.navigation.NavigationModule

import network.FeatureDependencyNetwork

import org.koin.dsl.ScopeDSL
import org.koin.dsl.binds

import app.di10.ServiceModule

import app.info.toggle.InfoFeatureToggles

public object InfoserviceCommonLibraryImpl: FeatureImpl(ServiceModule) {
    /**
     * Declared feature dependencies; definitions below call scope.get() for types not registered
     * here, such as Retrofit and DeviceInfoSource.
     */
    override val dependencies: List<MutableModule> = listOf(
        AnalyticsLibraryModule,
        NavigationModule,
        ConfigLibraryModule,
        SolleVelModule,
        NetworkLibraryApi,
        FeatureDependencyNetwork,
        AppModule,
    )

    public override fun definitions(builder: ScopeDSL) {
        builder.apply {
            scoped<DisclaimerRepository>(definition = DisclaimerInteractorDefinition)
            factory<DisclaimerInteractor>(definition = DisclaimerRepositoryDefinition)
            // The settings instance is also resolvable through the interfaces it implements
            scoped<DisclaimerSettings>(definition = DisclaimerSettingsDefinition) binds
                arrayOf(DisclaimerPreferences::class, DisclaimerConfig::class)
            factory<DisclaimerDataSource>(definition = DisclaimerDataSourceDefinition)
            factory<DisclaimerLocalStore>(definition = DisclaimerLocalStoreDefinition)
            factory<ForecastAboutTracker>(definition = ForecastAboutAnalyticsDefinition)
            factory<ProductCellMapper>(definition = ProductCellMapperDefinition)
            factory<PeriodFormatter>(definition = PeriodFormatterDefinition)
            factory<MarketIndicatorsRepository>(definition = InfoServiceProductInteractorDefinition)
            // Scoped, so the Retrofit service proxy is built once per scope rather than on every
            // injection.
            scoped<TitledDescriptionApi>(definition = TitledDescriptionApiDefinition)
            // Koin keys bindings by class, so any ActionSink lookup reaches this sink regardless
            // of type argument.
            scoped<ActionSink<*>>(definition = DisclaimerCacheDefinition)
            factory<DisclaimersViewModel>(definition = DisclaimersViewModelDefinition)
            factory<InfoFeatureToggles>(definition = InfoServiceFeatureTogglesDefinition)
        }
    }
}
