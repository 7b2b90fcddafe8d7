/*
 * Row showing one plain string in a TextView; each bind replaces the view's text with this cell's
 * text.
 */
package inv.feature.raldanex.presentation.cells

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.binding6.TextViewHolder
import app.cells.BindableItem
import ru.melrano.investor.R

internal class BodyTextCell(
    val text: String
) : BindableItem<ViewBinding>() {

    override fun createBinding(view: View): ViewBinding {
        return TextViewHolder(view as TextView)
    }

    override fun getLayoutRes(): Int = R.layout.cp_layout_body_text_cell

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        with(viewHolder as TextViewHolder) {
            // The TextView itself is the root view of the holder.
            rootView.text = text
        }
    }
}
