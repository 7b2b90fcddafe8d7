/*
 * Click handler for one button: whatever view was clicked, it forwards its bound button to the
 * factory's onButtonClick.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.buttonsSection.factory

import android.view.View
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioButtonsSection

internal class ButtonListFactoryDefaultButtonListener(
    private val factory: ButtonListFactory,
    private val button: PortfolioButtonsSection.Button
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        factory.onButtonClick(button)
    }
}
