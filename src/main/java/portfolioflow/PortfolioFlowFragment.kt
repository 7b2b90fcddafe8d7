package portfolioflow

/** PortfolioCompositePrimaryFragment under the name that the first commit's imports give it. */
typealias PortfolioFlowFragment = inv.feature.portfolio.main.composite.impl.presentation.fragment.PortfolioCompositePrimaryFragment
