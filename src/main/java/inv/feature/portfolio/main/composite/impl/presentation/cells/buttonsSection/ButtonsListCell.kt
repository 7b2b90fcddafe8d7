/*
 * Lays out the portfolio action buttons in a FlexboxLayout, building their views through a
 * ButtonListFactory that holds the click callback. Each bind discards the previous button views
 * and creates new ones from the list, and two cells are the same item when their button lists are
 * equal.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.buttonsSection

import android.view.View
import app.binding5.FlexboxBinding
import app.cells.BindableItem
import com.google.android.flexbox.FlexboxLayout
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioButtonsSection
import inv.feature.portfolio.main.composite.impl.presentation.cells.buttonsSection.factory.ButtonListFactory
import ru.melrano.investor.R

/**
 * Ячейка с блоком представления кнопок для дальнейшего взаимодействия пользователя.
 *
 * @property buttons список кнопок
 */
class ButtonsListCell(
    private val buttons: List<PortfolioButtonsSection.Button>,
    onButtonClick: (PortfolioButtonsSection.Button) -> Unit
) : BindableItem<FlexboxBinding>() {

    override fun getLayoutRes(): Int = R.layout.buttons_list_cell

    /**
     * Created once per cell, so every rebuilt button shares the same click callback.
     */
    private val buttonViewFactory: ButtonListFactory = ButtonListFactory(onButtonClick)

    override fun bind2(binding: FlexboxBinding, position: Int) {
        val buttonsRoot = binding.secondaryLayout
        // Clearing first stops repeated binds from stacking duplicate buttons.
        buttonsRoot.removeAllViews()
        buttonViewFactory.createButtons(buttonsRoot, buttons).forEach(buttonsRoot::addView)
    }

    override fun isSameItem(other: BindableItem<*>) =
        if (this === other) {
            true
        } else if (javaClass != other.javaClass) {
            false
        } else {
            val that = other as ButtonsListCell
            buttons == that.buttons
        }

    override fun createBinding(view: View) =
        with(view as FlexboxLayout) { FlexboxBinding(this, this) }
}
