/*
 * Registers the portfolio main screen's objects with Koin. definitions adds bindings to the scope
 * it is given, and dependencies lists the other modules whose bindings the get() calls here can
 * draw on. Every binding is a factory, so each lookup builds a new instance and nothing is shared
 * between callers. Arguments are filled by get(), which resolves each parameter by its declared
 * type, so a changed constructor needs a matching change in its get() calls.
 */
package inv.feature.portfolio.main.di

import sollevel.di.SolleVelModule
import chat.di.ChatKoinModule
import common.CommonModule
import app.portfolio.converter.AgreementCoordinatorInfoConverter
import app.portfolio.converter.AgreementItemMapper
import app.portfolio.converter.AgreementPair
import app.portfolio.converter.AgreementWrapper
import app.portfolio.converter.ContractConverter
import app.portfolio.converter.DiffPeriodMapper
import app.portfolio.converter.EmptyPortfolioPlaceholder
import app.portfolio.converter.PeriodFormatter
import app.portfolio.converter.PortfolioMapper
import app.portfolio.converter.PortfolioTracker
import app.portfolio.converter.ProductCellFactory
import app.di.modules.CoreModule
import inv.di.FeatureImpl
import inv.feature.portfolio.main.presentation.PortfolioViewModel
import inv.feature.portfolio.main.presentation.delegate.FirstInvestmentViewModel
import inv.feature.portfolio.main.presentation.delegate.PromotionGiftViewModel
import inv.feature.portfolio.main.presentation.delegate.SettingsButtonViewModel
import inv.feature.portfolio.main.presentation.delegate.TutorialsViewModel
import app.di.module.MutableModule
import app.di.navigation.NavigationModule
import org.koin.dsl.ScopeDSL
import gifts.ProviderKoinModule
import app.di.scope.ScopedDefinitionsModule as ScopeDefinitionsModule
import app.module.ScopedModule
import app.di17.ScopedDefinitionsModule
import config.timeout.ConfigTimeoutProvider
import config.timeout.TimeoutProvider
import app.di.core.ServiceModule
import di.modules2.ScopedServiceModule
import di.modules2.SecondFactoryServiceModule
import app.koin.ScopedServicesModule
import app.features.FeatureToggleService
import app.features.FeatureToggles

object PortfolioMainFeatureImpl : FeatureImpl() {

    /**
     * with(moduleBuilder) runs every factory call below against the supplied scope. Koin builds
     * each entry only when it is looked up, so registration order here does not matter.
     */
    override fun definitions(moduleBuilder: ScopeDSL) {
        with(moduleBuilder) {
            // The explicit type argument makes the binding's key exactly AgreementPair. Its two
            // get() calls must each resolve to a binding here or in a module listed in
            // dependencies.
            factory<AgreementPair> { AgreementPair(get(), get()) }
            factory<DiffPeriodMapper> { DiffPeriodMapper() }
            factory<ContractConverter> { ContractConverter() }
            factory<ProductCellFactory> { ProductCellFactory(get(), get(), get(), get()) }
            factory<AgreementItemMapper> { AgreementItemMapper(get()) }
            factory<AgreementWrapper> { AgreementWrapper(get()) }
            factory<PortfolioTracker> { PortfolioTracker() }
            factory<PortfolioMapper> { PortfolioMapper() }
            factory<AgreementCoordinatorInfoConverter> { AgreementCoordinatorInfoConverter() }
            factory<EmptyPortfolioPlaceholder> { EmptyPortfolioPlaceholder() }
            factory<PeriodFormatter> { PeriodFormatter(get()) }

            // The provider interface is bound to its config-backed implementation
            factory<TimeoutProvider> {
                ConfigTimeoutProvider(get())
            }

            // All 17 constructor arguments come from get(). If any type has no binding, the
            // failure appears only when a PortfolioViewModel is requested, not when the module is
            // loaded.
            factory { PortfolioViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
            factory { FirstInvestmentViewModel(get(), get()) }
            factory { PromotionGiftViewModel(get(), get(), get(), get()) }
            factory { TutorialsViewModel(get(), get(), get(), get()) }
            // The tutorial switches TutorialsViewModel reads, from the remote flags.
            factory<FeatureToggles> { FeatureToggleService(get()) }
            factory { SettingsButtonViewModel(get()) }


        }
    }

    /**
     * Two different objects are both named ScopedDefinitionsModule. The one from app.di.scope is
     * imported as ScopeDefinitionsModule so that both can be listed.
     */
    override val dependencies: List<MutableModule> = listOf(
        ServiceModule,
        ScopedModule,
        SolleVelModule,
        NavigationModule,
        ScopedServicesModule,
        ScopedServiceModule,
        ScopedDefinitionsModule,
        SecondFactoryServiceModule,
        ScopeDefinitionsModule,
        ChatKoinModule,
        ProviderKoinModule,
        CoreModule,
        CommonModule
    )
}
