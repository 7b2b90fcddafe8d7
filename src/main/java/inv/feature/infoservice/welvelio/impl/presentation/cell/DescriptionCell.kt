/*
 * Shows a plain description string in a TextView that is the root of its layout. Data-class
 * equality compares only description.
 */
package inv.feature.infoservice.welvelio.impl.presentation.cell

import android.view.View
import android.widget.TextView
import cells.BaseCell
import ideabinding.DescriptionItemBinding
import ru.melrano.investor.R

internal data class DescriptionCell(
    val description: String
) : BaseCell<DescriptionItemBinding>(0) {
    override fun getLayoutRes() = R.layout.invest_idea_vote_detail_description_item
    override fun createBinding(view: View): DescriptionItemBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val textView = view as TextView
        return DescriptionItemBinding(textView, textView)
    }
    /**
     * Inside with, text is the TextView's property and is set from the cell's description, without
     * any formatting.
     */
    override fun bind2(viewBinding: DescriptionItemBinding, position: Int) = with(viewBinding.textView){
        text = description
    }
}
