/*
 * Shows a risks text with a link inside an AgreementCheckableField used as a read-only field. Each
 * bind sets the text with a link listener, hides the divider and hides the checkbox. The class
 * does not override isSameItem.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import app.chart.ui.ActionClickListener
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import cells.BindingCell
import databinding.IpoDetailRisksTextHolder
import ru.pellalor.nova.components.editable.AgreementCheckableField
import ru.melrano.investor.R

class IpoDetailRisksTextCell(
    val text: String,
    val linkText: String
) : BindingCell<ViewBinding>(0) {
    val dividerVisible: Boolean = false
    override val layoutId = R.layout.ipo_detail_cell_risks_text

    override fun createBinding(rootView: View): ViewBinding {
        val holder = IpoDetailRisksTextHolder(rootView as AgreementCheckableField)
        return holder
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as IpoDetailRisksTextHolder
        (viewHolder.root as AgreementCheckableField).apply {
            // The listener receives the field view and this cell, and it is replaced on every
            // bind.
            setTitleWithLink(text, ActionClickListener(11, this, this@IpoDetailRisksTextCell))
            setDividerVisibility(if (dividerVisible) View.VISIBLE else View.GONE)
            setCheckboxVisibility(View.GONE)
        }
    }
}
