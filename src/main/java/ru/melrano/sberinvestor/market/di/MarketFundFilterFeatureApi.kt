/*
 * Koin module for fund filtering. definitions applies the shared filter bindings first and then a
 * scoped FundListInteractor, while configure supplies the filter view model.
 */
package ru.melrano.sberinvestor.market.di

import instruments.InstrumentSource
import app.market.list.StocksListViewModel
import app.di.module.ConfigurableModule
import org.koin.dsl.ScopeDSL
import org.koin.dsl.binds
import app.repository.ResultFlowSource
import ru.melrano.sberinvestor.market.doman.fund.FundListInteractor
import ru.melrano.sberinvestor.market.presentation.filtering.InstrumentFilterViewModel

object MarketFundFilterFeatureApi : FilterFeatureApiImpl() {

    override val dependencies: List<ConfigurableModule> = listOf(MarketFilterFeatureApi, MarketFeatureApi)

    override fun definitions(builder: ScopeDSL) {
        baseDefinitions(builder)
        // binds exposes the one scoped interactor under three types, so asking for
        // ResultFlowSource or InstrumentSource in this scope returns that same instance.
        builder.scoped {
            FundListInteractor(get(), get(), get(), get(),get() ,get(), get())
        } binds arrayOf(FundListInteractor::class, ResultFlowSource::class, InstrumentSource::class)
    }

    override fun configure(builder: ScopeDSL) {
        with(builder) {
            // Requests typed as InstrumentFilterViewModel get a new StocksListViewModel each time.
            factory<InstrumentFilterViewModel> { StocksListViewModel(get(),get(),get(),get(),get()) }
        }
    }
}
