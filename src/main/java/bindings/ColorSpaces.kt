package bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * The views of one item of the market's CMS collections list (layout
 * market_cms_selection_item_cell); the card is also the root.
 */
class ColorSpaces(
    private val rootView: CardView,
    val backgroundImage: ImageView,
    val card: CardView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
