/*
 * Shows one optional line of text that can be hidden and made clickable. The layout root is itself
 * the TextView and is passed as both fields of TextPairBinding.
 */
package inv.feature.nontrade.impl.presentation.cell

import android.view.View
import android.widget.TextView
import app.bindings.TextPairBinding
import ru.melrano.investor.R
import app.cells.BindableItem
import androidx.viewbinding.ViewBinding

internal class DisclaimerCell(
    private val text: CharSequence?,
    private val onClick: (() -> Unit)?,
    private val visible: Boolean
): BindableItem<ViewBinding>(0) {
    private val layoutId = R.layout.cell_disclaimer_time

    override fun createBinding(view: View): ViewBinding = TextPairBinding(view as TextView, view)

    override fun bind2(binding: ViewBinding, position: Int) {
        with(binding as TextPairBinding) {
            subtitleText.visibility = if (visible) View.VISIBLE else View.GONE
            // A null text or click handler leaves the view's current text or listener in place.
            text?.let { subtitleText.text = it }
            onClick?.let { onClick -> subtitleText.setOnClickListener { onClick.invoke() } }
        }
    }

    override fun getLayoutRes(): Int = layoutId
}
