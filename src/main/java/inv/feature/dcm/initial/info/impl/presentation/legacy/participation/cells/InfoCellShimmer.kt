/*
 * Loading placeholder for an info row: a left text bar with a short or long width and an optional
 * divider. createBinding looks up the required child views by hand and throws if one is missing.
 * bind2 resizes the bar and toggles the divider on every bind.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells

import android.view.View
import android.widget.LinearLayout
import app.cells.BindableItem
import databinding.ResultFieldShimmerBinding as InfoCellShimmerViewHolder
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R

class InfoCellShimmer(private val isLeftTextShort: Boolean, private val hasDivider: Boolean) : BindableItem<InfoCellShimmerViewHolder>(0) {

    override fun getLayoutRes(): Int = R.layout.legacy_ibo_participation_info_cell_shimmer

    override fun createBinding(view: View): InfoCellShimmerViewHolder {
        // Ищем обязательные дочерние view, при отсутствии сообщаем имя недостающего id
        var id = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, id)
        if (divider != null) {
            id = R.id.left_text
            val leftText = ViewBindings.findChildViewById<View>(view, id)
            if (leftText != null) {
                return InfoCellShimmerViewHolder(view as LinearLayout, divider, leftText)
            }
        }
        // getResourceName returns the full "package:type/entry" name of the missing id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(viewBinding: InfoCellShimmerViewHolder, position: Int) {
        // The params are changed and then assigned back; setLayoutParams requests a new layout,
        // which editing the width field alone would not do.
        val layoutParams = viewBinding.leftText.layoutParams
        val width = resources.getDimension(
            if (isLeftTextShort) R.dimen.legacy_ibo_details_item_shimmer_left_text_width_short
            else R.dimen.legacy_ibo_details_item_shimmer_left_text_width_long
        )
        // getDimension returns pixels as a float, and toInt truncates any fraction.
        layoutParams.width = width.toInt()
        viewBinding.leftText.layoutParams = layoutParams
        // GONE also removes the divider's space from the layout, not just its drawing.
        viewBinding.divider.setVisibility(
            if (hasDivider) View.VISIBLE else View.GONE
        )
    }
}
