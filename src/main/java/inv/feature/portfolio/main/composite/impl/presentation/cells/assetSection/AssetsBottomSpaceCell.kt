/*
 * Fills space at the end of the asset list with a plain view whose size is applied on every bind;
 * width and height both default to MATCH_PARENT.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection

import android.view.View
import android.view.ViewGroup
import app.binding5.PlainViewBinding
import app.cells.BindableItem
import cells.BindingCell
import ru.melrano.investor.R

internal class AssetsBottomSpaceCell(
    private val width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    private val height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
) : BindingCell<PlainViewBinding>(0) {

    override val layoutId: Int = R.layout.assets_bottom_space_cell

    override fun bind2(binding: PlainViewBinding, position: Int) {
        val view = binding.root
        val layoutParams = view.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        // Assigning the params back makes the view request a layout with the new size; changing
        // the fields alone would not.
        view.layoutParams = layoutParams
    }

    override fun isSameItem(other: BindableItem<*>) =
        if (this === other) {
            true
        } else if (javaClass != other.javaClass) {
            false
        } else {
            val that = other as AssetsBottomSpaceCell
            // Two spacers count as the same item only when width and height both match.
            width == that.width && height == that.height
        }

    override fun createBinding(view: View) = PlainViewBinding(view)
}
