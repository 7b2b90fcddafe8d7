/*
 * Shows one title and description row of an operation result, with an optional divider.
 * createBinding finds three children by id and throws, naming the first missing id, if any is
 * absent; bind2 then fills the texts and shows or hides the divider from the model.
 */
package inv.feature.briritia.impl.presentation.fragment.newoperationresult.cell

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cells.BindingCell
import databinding.OperationResultDetailBinding
import operationresult.OperationResultDetailVO
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

internal class OperationResultDetailCell(
    val model: OperationResultDetailVO
) : BindingCell<OperationResultDetailBinding>(0) {

    override val layoutId: Int = R.layout.cell_operation_result_detail

    override fun createBinding(view: View): OperationResultDetailBinding {
        // Holds the id of the child being looked up, reported if it is missing
        var missingId = R.id.cell_operation_result_detail_content
        val content = ViewBindings.findChildViewById<TextView>(view, R.id.cell_operation_result_detail_content)
        // The lookups are nested so each later id is checked only after the earlier one is found,
        // and missingId always names the first child that was absent.
        if (content != null) {
            missingId = R.id.cell_operation_result_detail_driver
            val divider: View? = ViewBindings.findChildViewById<View>(view, R.id.cell_operation_result_detail_driver)
            if (divider != null) {
                missingId = R.id.cell_operation_result_detail_title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.cell_operation_result_detail_title)
                if (title != null) {
                    return OperationResultDetailBinding(
                        view as ConstraintLayout,
                        content,
                        divider,
                        title
                    )
                }
            }
        }
        // Reached only when a lookup returned null; the id is turned into its resource name for
        // the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(binding: OperationResultDetailBinding, position: Int) {
        binding.title.text = model.title
        binding.content.text = model.description
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        binding.divider.visibility = if (model.isDividerVisible) View.VISIBLE else View.GONE
    }

}
