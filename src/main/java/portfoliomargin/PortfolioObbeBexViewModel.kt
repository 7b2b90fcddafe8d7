package portfoliomargin

import androidx.lifecycle.ViewModel

/**
 * The view model of the margin trading section on the portfolio screen. The section delegate sets
 * up its lazy holder but reads nothing from it yet, so it holds no state of its own.
 */
class PortfolioObbeBexViewModel : ViewModel()
