/*
 * Clickable caption row. It reports its single text view as the clickable view, and binding only
 * sets that view's accessibility description from a string resource.
 */
package inv.feature.notification.feed.impl.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.notification.binding.CaptionTextBinding
import ru.melrano.investor.R

class ResetCell : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.nf_reset_cell

    override fun isClickable(): Boolean = true

    override fun createBinding(view: View): ViewBinding {
        return CaptionTextBinding(view as TextView)
    }

    override fun getClickableView(viewHolder: ViewBinding): View {
        // The cast assumes the holder came from this cell's createBinding.
        return (viewHolder as CaptionTextBinding).textView
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        (viewHolder as CaptionTextBinding).textView.contentDescription = getContext2().getString(R.string.nf_reset_button_content_description)
    }
}
