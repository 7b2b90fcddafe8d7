/*
 * Registers the user feature's Koin definitions inside a scope, mapping interfaces for
 * qualification checks, accounts, portfolio positions, agreements, exchange rates and buy
 * availability to concrete classes. Most entries are scoped, so each scope holds one instance,
 * while AssetMapper and BuyAvailabilityLoader are factories built anew on every request.
 * Constructor arguments are resolved with get(), so each parameter type must be provided here or
 * by one of the listed dependency modules.
 */
package inv.feature.user.impl.di

import user.agreements.AccountsRepository
import user.agreements.ExchangeRateFlowSource
import user.agreements.UserDataSetter
import user.agreements.UserDataStore
import user.agreements.UserPortfolioSource
import inv.network.di.NetworkLibraryApi
import app.di16.AppModule
import assetmapping.AssetMapper
import assets.AssetModule
import app.di17.FactoryDefinitionsModule
import app.di17.ScopedDefinitionsModule
import app.di.module.DiModule
import app.di13.DomainModule
import inv.di.FeatureImpl
import inv.feature.user.impl.data.AccountsRepositoryImpl
import inv.feature.user.impl.data.AgreementsRepositoryForOldPortfolioImpl
import inv.feature.user.impl.data.PositionRepositoryForOldPortfolioImpl
import inv.feature.user.impl.domain.QualifiedUserManagerImpl
import inv.feature.user.impl.domain.portfolio.InstrumentInPortfolioInteractorImpl
import inv.feature.user.impl.domain.portfolio.InstrumentPortfolioAssetInteractorImpl
import kotlinx.coroutines.GlobalScope
import app.loader.FlowProvider
import app.loader.SuspendLoader
import portfolio.mapper.AccountMapper
import portfolio.mapper.AgreementMapper
import portfolio.mapper.PortfolioPositionMapper
import app.di.modules.CoreModule
import app.di.modules.DataModule
import org.koin.dsl.ScopeDSL
import org.koin.dsl.binds
import app.portfolio.model.BuyAvailabilityLoader
import app.portfolio.model.BuyAvailabilityRepository
import profile.ProfileModule
import records.PortfolioRecordsInteractor
import share.instrument.data.repository.InstrumentsRepository
import share.instrument.di.InstrumentShareApi
import app.portfolio2.AccountsStorage
import app.portfolio2.ExchangeRatesSource
import app.sync.QualificationChecker
import app.sync.SuspendInitializer

internal class UserFeatureImpl: FeatureImpl(CoreModule.instance) {

    companion object {
        /**
         * Single shared feature object, created when the companion is first accessed.
         */
        val instance = UserFeatureImpl()

        /**
         * Modules whose definitions must be available for the get() calls below to resolve.
         */
        val dependencies =
            listOf(
                DomainModule.instance,
                InstrumentShareApi,
                AppModule.instance,
                ProfileModule.instance,
                NetworkLibraryApi,
                AssetModule.instance,
                ScopedDefinitionsModule,
                FactoryDefinitionsModule,
                DataModule.instance,
            )
    }

    /**
     * Returns the companion's list, so every read yields that same list object.
     */
    override val dependencies: List<DiModule> get() = Companion.dependencies

    /**
     * with(scope) makes scoped and factory register against the supplied ScopeDSL receiver.
     */
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {

        scoped<QualificationChecker> { QualifiedUserManagerImpl(get(), get(), get()) }

        scoped<BuyAvailabilityRepository> { InstrumentInPortfolioInteractorImpl(get(), get(), get(), get(), get()) }
        scoped<SuspendInitializer> { PortfolioRecordsInteractor(get()) }
        // GlobalScope is passed directly instead of being resolved, so coroutines launched with it
        // are not tied to this DI scope's lifetime.
        scoped<AccountsRepository> { AccountsRepositoryImpl(get(), get(), get(), get(), get(), GlobalScope, get(), get(), get(), get(), get()) }
        // binds makes the same AccountsStorage instance resolvable as UserPortfolioSource and
        // UserDataSetter too, so all three types share its state.
        scoped<UserDataStore> { AccountsStorage(get()) } binds arrayOf(UserPortfolioSource::class, UserDataSetter::class)
        scoped<FlowProvider> { PositionRepositoryForOldPortfolioImpl(get(), get()) }
        scoped<SuspendLoader> { AgreementsRepositoryForOldPortfolioImpl(get(), get(), get()) }
        scoped<ExchangeRateFlowSource> { ExchangeRatesSource(get()) }

        // InstrumentsRepository is resolved here but not passed to the interactor
        factory<BuyAvailabilityLoader> { InstrumentPortfolioAssetInteractorImpl(get(), get(), get<AssetMapper>().also { get<InstrumentsRepository>() }) }
        // A factory, so each request gets a fresh AssetMapper, unlike the scoped mappers below.
        factory { AssetMapper() }

        // One AccountMapper per scope, reused by every consumer in that scope.
        scoped { AccountMapper() }

        scoped { AgreementMapper() }

        scoped { PortfolioPositionMapper(get()) }
    }
}
