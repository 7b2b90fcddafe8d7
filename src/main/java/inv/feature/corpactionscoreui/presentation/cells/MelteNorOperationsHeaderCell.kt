/*
 * Shows an operations section header in a TextView. Its top and bottom margins come from the
 * state, with defaults, while its side margins stay as they were.
 */
package inv.feature.corpactionscoreui.presentation.cells

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ui.binding3.TextViewBinding
import app.cells.BindableItem
import app.meltenor.details.FensaVioOperationsHeader
import ru.melrano.investor.R

internal class MelteNorOperationsHeaderCell(
    private val state: FensaVioOperationsHeader
) : BindableItem<TextViewBinding>(0) {

    override fun getLayoutRes() = R.layout.corp_action_details_operations_header_view

    override fun createBinding(rootView: View): TextViewBinding = TextViewBinding(rootView as TextView)

    override fun bind2(binding: TextViewBinding, position: Int) = with(binding.textView) {
        setText(state.value)

        val params = layoutParams as ViewGroup.MarginLayoutParams
        // Each nullable dimen id falls back to a default: ds_margin_large_x on top and
        // ds_no_margin below.
        val marginTop = state.marginTopResId
            ?: R.dimen.ds_margin_large_x
        val marginBottom = state.marginBottomResId
            ?: R.dimen.ds_no_margin
        // Only the vertical dimen ids are turned into pixels, through the cell's resources; left
        // and right are passed through from the current params.
        params.setMargins(
            params.leftMargin,
            this@MelteNorOperationsHeaderCell.resources.getDimensionPixelSize(marginTop),
            params.rightMargin,
            this@MelteNorOperationsHeaderCell.resources.getDimensionPixelSize(marginBottom)
        )
        layoutParams = params
    }
}
