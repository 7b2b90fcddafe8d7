/*
 * Defines the PortfolioPreferencesFeature bindings: a PrefsStore built from the configuration and
 * agreement repositories, agreement mapping helpers, and two view models. Every definition is a
 * factory, so each lookup creates a new object. Types it does not define, such as
 * PortfolioConfigurationRepository and AgreementRepository, are obtained with get().
 */
package inv.feature.portfolio.pref.impl.di

import app.portfolio.agreement2.AgreementRepository
import app.koin.ScopedServicesModule as ApiDependency
import app.chat.presentation.ChatResultViewModel
import org.koin.dsl.ScopeDSL
import inv.di.FeatureImpl
import inv.feature.portfolio.pref.impl.data.PortfolioConfigurationRepository
import inv.feature.portfolio.pref.impl.presentation.SettingsViewModel2
import app.mapper2.AgreementConverter
import app.mapper2.AgreementLocalSource
import app.di17.FactoryDefinitionsModule as PlatformModule
import portfolio.config3.PortfolioConfigStore
import di.modules2.FactoryServiceModule
import di.modules2.ScopedServiceModule as PortfolioConfigFeature
import di.modules2.SecondFactoryServiceModule as PortfolioPreferencesFeature
import app.prefs.api.PrefsStore
import app.di17.ScopedDefinitionsModule as CoreServiceModule
import di.modules2.ScopedServiceModule

object PortfolioPreferencesFeatureImpl : FeatureImpl(PortfolioPreferencesFeature) {

    /**
     * FactoryServiceModule is listed here. It is the module where
     * PortfolioPreferencesDataFeatureImpl registers PortfolioConfigurationRepository.
     */
    override val dependencies = listOf(
        PlatformModule,
        PortfolioConfigFeature,
        CoreServiceModule,
        FactoryServiceModule,
        ScopedServiceModule,
        ApiDependency,
    )

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // This is bound to the PrefsStore interface, so anyone who asks for PrefsStore gets a
        // PortfolioConfigStore that holds both repositories.
        factory<PrefsStore> {
            val configurationRepository = get<PortfolioConfigurationRepository>()
            val agreementRepository = get<AgreementRepository>()

            PortfolioConfigStore(
                configurationRepository,
                agreementRepository,
            )
        }

        factory { AgreementConverter() }

        factory { AgreementLocalSource() }

        // All five arguments are resolved by type from the scope, in the order the
        // SettingsViewModel2 constructor declares them.
        factory { SettingsViewModel2(get(), get(), get(), get(), get()) }

        factory { ChatResultViewModel(get()) }
    }
}
