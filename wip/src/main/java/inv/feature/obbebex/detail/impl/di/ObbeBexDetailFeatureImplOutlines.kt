package inv.feature.obbebex.detail.impl.di

import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import detail.MarginTradeDetailRepository
import portfolio.PortfolioDetailRepository
import portfolio.PortfolioDetailSource
import state.PortfolioStateMapper
import converter.DetailSummaryConverter
import converter.DetailSectionConverter

/**
 * Moved unchanged out of ObbeBexDetailFeatureImpl.definitions: the definitions whose classes are
 * not written yet (the portfolio margin sources, the summary and section converters), so that the
 * feature and the margin navigation entry can join the build.
 */
internal object ObbeBexDetailFeatureImplOutlines {

    fun definitions(scopeDsl: ScopeDSL) {
        with(scopeDsl) {
            // Only lookups that pass the "MARGIN_TRADE_DETAIL" qualifier find this; an unqualified
            // get<MarginTradeDetailRepository>() does not.
            factory<MarginTradeDetailRepository>(named("MARGIN_TRADE_DETAIL")) {
                PortfolioDetailSource(
                    PortfolioStateMapper(),
                    get(),
                    get(),
                )
            }
            factory {
                // The first and third arguments resolve only if definitions exist under the
                // "PORTFOLIO_COMPOSITE" qualifier.
                PortfolioDetailRepository(
                    get(named("PORTFOLIO_COMPOSITE")),
                    get(),
                    get(named("PORTFOLIO_COMPOSITE")),
                )
            }
            scoped { DetailSummaryConverter(get()) }
            scoped { DetailSectionConverter(get()) }
        }
    }
}
