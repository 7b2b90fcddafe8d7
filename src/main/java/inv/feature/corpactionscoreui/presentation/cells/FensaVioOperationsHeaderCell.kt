/*
 * Shows an operations section header in a TextView and resets its margins on every bind. Its start
 * margin is mirrored onto both sides.
 */
package inv.feature.corpactionscoreui.presentation.cells

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.MarginLayoutParamsCompat
import ui.binding3.TextViewBinding
import app.cells.BindableItem
import app.meltenor.details.FensaVioOperationsHeader
import ru.melrano.investor.R

internal class FensaVioOperationsHeaderCell(
    private val state: FensaVioOperationsHeader
) : BindableItem<TextViewBinding>(0) {

    override fun getLayoutRes() = R.layout.corp_action_details_operations_header_view

    override fun createBinding(rootView: View): TextViewBinding = TextViewBinding(rootView as TextView)

    override fun bind2(binding: TextViewBinding, position: Int) = with(binding.textView) {
        setText(state.value)

        val params = layoutParams as ViewGroup.MarginLayoutParams
        // The top margin uses the state's dimen resource when one is given, otherwise
        // ds_margin_xxxmedium_large; the bottom margin is always ds_margin_medium.
        val marginTop = resources.getDimensionPixelSize(state.marginTopResId ?: R.dimen.ds_margin_xxxmedium_large)
        val marginBottom = resources.getDimensionPixelSize(R.dimen.ds_margin_medium)
        // The start margin, read in an RTL-aware way through MarginLayoutParamsCompat, is copied
        // to both left and right, so any different end margin is replaced.
        val side = (layoutParams as? ViewGroup.MarginLayoutParams)
            ?.let { MarginLayoutParamsCompat.getMarginStart(it) }
            ?: 0
        params.setMargins(side, marginTop, side, marginBottom)
        // Assigning layoutParams back makes the view relayout with the new margins.
        layoutParams = params
    }
}
