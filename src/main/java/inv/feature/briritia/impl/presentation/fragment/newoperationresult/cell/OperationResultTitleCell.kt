/*
 * Displays a single caption string as a heading on the operation result screen, binding the layout
 * root directly.
 */
package inv.feature.briritia.impl.presentation.fragment.newoperationresult.cell

import android.view.View
import android.widget.TextView
import cells.BindingCell
import app.bindings.TitleCaptionBinding
import ru.melrano.investor.R

class OperationResultTitleCell(
    val title: String
) : BindingCell<TitleCaptionBinding>(0) {

    override val layoutId: Int = R.layout.cell_operation_result_title

    override fun createBinding(view: View): TitleCaptionBinding {
        // The root view serves as both the caption TextView and the binding's root, so the layout
        // must be a lone TextView.
        return TitleCaptionBinding(
            view as TextView,
            view
        )
    }

    override fun bind2(binding: TitleCaptionBinding, position: Int) {
        binding.captionText.text = title
    }
}
