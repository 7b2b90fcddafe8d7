package inv.feature.portfolio.agreements.di

import app.di.core.ServiceModule
import app.di.module.MutableModule
import app.di.modules.CoreModule
import app.di.navigation.NavigationModule
import app.di.scope.ScopedDefinitionsModule as ScopeDefinitionsModule
import app.di17.ScopedDefinitionsModule
import app.koin.ScopedServicesModule
import app.module.ScopedModule
import app.portfolio.converter.DiffPeriodMapper
import app.ui.kj0.PortfolioDiffViewModel
import common.CommonModule
import di.modules2.ScopedServiceModule
import di.modules2.SecondFactoryServiceModule
import gifts.ProviderKoinModule
import inv.di.FeatureImpl
import org.koin.dsl.ScopeDSL
import sollevel.di.SolleVelModule

/**
 * The all-accounts screen and its open-account dialog: the total balance view model over the
 * portfolio positions. The config, flags and analytics come from the same modules as the main
 * portfolio's.
 */
object PortfolioTotalAgreementsFeatureImpl : FeatureImpl() {

    override fun definitions(scope: ScopeDSL) {
        with(scope) {
            factory<DiffPeriodMapper> { DiffPeriodMapper() }
            factory { PortfolioDiffViewModel(get(), get()) }
        }
    }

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
        ProviderKoinModule,
        CoreModule,
        CommonModule
    )
}
