/*
 * Row with one button that reports its deeplink string to onClick. The deeplink travels in the
 * button's tag, so one listener per cell can serve a recycled button.
 */
package inv.feature.raldanex.presentation.cells

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import app.binding6.ButtonHolder
import app.cells.BindableItem
import ru.melrano.investor.R

internal class ButtonCell(
    val text: String,
    val deeplink: String,
    @JvmField
    val onClick: (String) -> Unit
) : BindableItem<ViewBinding>() {

    // The deeplink is stored in the button's tag
    private val clickListener = View.OnClickListener { view ->
        onClick.invoke(view.tag as String)
    }

    override fun createBinding(view: View): ViewBinding {
        return ButtonHolder(view as Button)
    }

    override fun getLayoutRes(): Int = R.layout.cp_layout_button_cell

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        with(viewHolder as ButtonHolder) {
            rootView.text = text
            // Set on every bind so a reused button reports this cell's deeplink, not the previous
            // row's.
            rootView.tag = deeplink
            rootView.setOnClickListener(clickListener)
        }
    }
}
