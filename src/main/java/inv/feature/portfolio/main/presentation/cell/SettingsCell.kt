/*
 * Clickable settings item whose layout root is a Button. Binding creation wraps that button, and
 * bind2 only casts, setting no text or listener.
 */
package inv.feature.portfolio.main.presentation.cell

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.ui.binding9.ButtonBinding
import ru.melrano.investor.R

class SettingsCell() : BindableItem<ViewBinding>(0) {
    override fun getLayoutRes() = R.layout.portfolio_item_settings
    override fun isClickable() = true

    override fun bind2(binding: ViewBinding, position: Int) {
        // The cast throws ClassCastException for any binding other than ButtonBinding.
        binding as ButtonBinding
    }

    override fun isSameItem(other: BindableItem<*>): Boolean =
        this === other || (other is SettingsCell)

    override fun createBinding(view: View): ViewBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return ButtonBinding(view as Button)
    }
}
