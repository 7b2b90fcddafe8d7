package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

/**
 * Tapping on a cell.
 * Handled as a click, then the router is told that a cell was opened
 */
internal class CellTapHandler(private val viewModel: PortfolioVelnoTroViewModel) : (String) -> Unit {

    override fun invoke(url: String) {
        // The click is recorded in state before the router is told the cell was opened.
        viewModel.clickHandler.invoke(url)
        viewModel.cellRouter.onOpened()
    }
}
