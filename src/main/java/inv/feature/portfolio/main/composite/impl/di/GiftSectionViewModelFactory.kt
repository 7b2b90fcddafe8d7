package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.common.PortfolioLifecycleHolder
import inv.feature.portfolio.main.composite.impl.presentation.sections.gifts.GiftSectionViewModel
import nd1.a_2
import app.keys.b_2
import org.koin.core.scope.Scope

/**
 * Every dependency comes from the scope and the second argument is unused. The lifecycle holder is
 * looked up with b_2("PORTFOLIO_COMPOSITE"), and only its events are passed in.
 */
internal fun giftSectionViewModel(): (Scope, a_2) -> GiftSectionViewModel =
    { scope, _ ->
        GiftSectionViewModel(
            scope.get(),
            promotionRepository = scope.get(),
            scope.get(),
            scope.get(),
            promotionCreator = scope.get(),
            scope.get(),
            scope.get(),
            scope.get<PortfolioLifecycleHolder>(b_2("PORTFOLIO_COMPOSITE")).events,
        )
    }
