/*
 * Records a tapped card URL by atomically replacing the view model's state with the result of
 * withClickAction(url).
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

import kotlinx.coroutines.flow.update

/**
 * Clicking on a corp action card
 */
internal class ClickHandler(private val viewModel: PortfolioVelnoTroViewModel) : (String) -> Unit {

    override fun invoke(url: String) {
        viewModel.stateFlow.update { state ->
            state.withClickAction(url)
        }
    }
}
