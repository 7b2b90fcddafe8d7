/*
 * Row showing a date string as the title of a header field; the cell holds no other state, so each
 * bind just sets that title.
 */
package inv.feature.raldanex.presentation.cells

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding6.HeaderFieldHolder
import app.cells.BindableItem
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

internal class DateHeaderCell(
    val text: String
) : BindableItem<ViewBinding>() {

    override fun createBinding(view: View): ViewBinding {
        return HeaderFieldHolder(view as DesignHeaderBasicField)
    }

    override fun getLayoutRes(): Int = R.layout.cp_layout_date_header_cell

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        with(viewHolder as HeaderFieldHolder) {
            // This cell never sets a subtitle.
            headerField.setTitleText(text)
        }
    }
}
