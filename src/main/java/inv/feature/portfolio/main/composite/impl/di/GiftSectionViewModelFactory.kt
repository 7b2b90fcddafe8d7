package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.common.PortfolioLifecycleHolder
import inv.feature.portfolio.main.composite.impl.presentation.sections.gifts.GiftSectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Every dependency comes from the scope and the second argument is unused. The lifecycle holder is
 * looked up with StringQualifier("PORTFOLIO_COMPOSITE"), and only its events are passed in.
 */
internal fun giftSectionViewModel(): (Scope, ParametersHolder) -> GiftSectionViewModel =
    { scope, _ ->
        GiftSectionViewModel(
            scope.get(),
            promotionRepository = scope.get(),
            scope.get(),
            scope.get(),
            promotionCreator = scope.get(),
            scope.get(),
            scope.get(),
            scope.get<PortfolioLifecycleHolder>(StringQualifier("PORTFOLIO_COMPOSITE")).events,
        )
    }
