/*
 * Tappable text row tied to a filter, which reports its filterId and filterContent to onClick when
 * pressed. The displayed text and divider are set separately from those values.
 */
package inv.feature.raldanex.presentation.cells

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding6.SimpleTextHolder
import app.cells.BindableItem
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R

internal class FilterValueTextCell(
    @JvmField
    val filterId: String,
    @JvmField
    val filterContent: String,
    val text: String,
    val dividerVisible: Boolean,
    @JvmField
    val onClick: (String, String) -> Unit
) : BindableItem<ViewBinding>() {

    override fun createBinding(view: View): ViewBinding {
        return SimpleTextHolder(view as DesignSimpleTextField)
    }

    override fun getLayoutRes(): Int = R.layout.cp_layout_simple_text_cell

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        with((viewHolder as SimpleTextHolder).simpleText) {
            setTitleText(text)
            setDividerVisibility(if (dividerVisible) View.VISIBLE else View.GONE)
            // A new lambda is set on each bind, so a recycled view always reports this cell's
            // filter values.
            setOnClickListener { onClick.invoke(filterId, filterContent) }
        }
    }
}
