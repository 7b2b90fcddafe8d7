/*
 * Shows one button whose label depends on the WelveLioAction, with UNKNOWN as the default.
 */
package inv.feature.infoservice.welvelio.impl.presentation.cell

import android.view.View
import android.widget.Button
import cells.BaseCell
import ideabinding.ButtonItemBinding
import inv.feature.infoservice.welvelio.impl.presentation.model.WelveLioAction
import ru.melrano.investor.R

internal data class ButtonCell(val action: WelveLioAction = WelveLioAction.UNKNOWN) : BaseCell<ButtonItemBinding>(0) {
    override fun getLayoutRes() = R.layout.invest_idea_vote_detail_button_item
    override fun createBinding(view: View): ButtonItemBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The inflated root must itself be a Button, or a ClassCastException is thrown.
        val button = view as Button
        return ButtonItemBinding(button, button)
    }

    override fun bind2(viewBinding: ButtonItemBinding, position: Int) {
        // BUY gives the buy string, and every other value, including the default UNKNOWN, gives
        // the to-instrument label.
        viewBinding.button.text = when (action) {
            WelveLioAction.BUY -> resources.getString(R.string.buy)
            else -> resources.getString(R.string.invest_idea_action_to_instrument)
        }
    }
}
