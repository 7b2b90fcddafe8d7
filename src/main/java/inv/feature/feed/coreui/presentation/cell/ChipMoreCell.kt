/*
 * Clickable cell that shows one string in a TextView; the layout's root must be a TextView for the
 * cast in createBinding to succeed.
 */
package inv.feature.feed.coreui.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.view.holders.TextViewHolder
import ru.melrano.investor.R

internal class ChipMoreCell(text: String) : BindableItem<ViewBinding>(0) {

    /**
     * The String argument is kept as a CharSequence, and isSameItem compares it with equals, so
     * two cells built from equal strings count as the same item.
     */
    val text: CharSequence = text

    override fun getLayoutRes(): Int = R.layout.feed_coreui_chip_more

    override fun isClickable(): Boolean = true

    override fun createBinding(view: View): ViewBinding {
        return TextViewHolder(view as TextView)
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val holder = viewBinding as TextViewHolder
        holder.textView.text = text
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other.javaClass) {
            return false
        }

        other as ChipMoreCell

        if (text != other.text) {
            return false
        }

        return true
    }
}
