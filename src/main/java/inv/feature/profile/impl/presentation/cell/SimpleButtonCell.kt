/*
 * Shows a button with the given text that passes its link to ClickHandler when tapped.
 */
package inv.feature.profile.impl.presentation.cell

import android.view.View
import android.widget.Button
import app.recycler.ClickHandler
import app.cells.BindableItem
import app.ui.binding6.SimpleButtonBinding
import ru.melrano.investor.R

class SimpleButtonCell(
    val buttonText: String,
    val link: String?
) : BindableItem<SimpleButtonBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.profile_account_simple_button_cell

    override fun createBinding(view: View): SimpleButtonBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return SimpleButtonBinding(view as Button)
    }

    override fun bind2(binding: SimpleButtonBinding, position: Int) {
        with(binding.button) {
            text = buttonText
            // A null or empty link clears the listener, so a tap does nothing; otherwise the
            // tapped view and the link go to ClickHandler.
            if (link.isNullOrEmpty()) {
                setOnClickListener(null)
            } else {
                setOnClickListener { ClickHandler.handle(it, link) }
            }
        }
    }
}
