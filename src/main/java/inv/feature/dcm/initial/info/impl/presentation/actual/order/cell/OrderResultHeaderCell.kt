/*
 * Banner row at the top of the order results that shows an optional message. createBinding finds
 * the text_message child inside the LinearLayout root and fails with the resource name if that
 * child is absent. bind2 sets the message as the banner title and hides the banner when the
 * message is null or blank.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.order.cell

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ui.binding7.HintBannerLinearBinding
import cells.BindingCell
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class OrderResultHeaderCell(
    message: String?
) : BindingCell<HintBannerLinearBinding>(0) {

    override val layoutId = R.layout.ibo_order_result_header_cell

    private val _message = message


    override fun createBinding(view: View): HintBannerLinearBinding {
        val field = ViewBindings.findChildViewById(view, R.id.text_message) as DesignHintBannerField?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_message))
        return HintBannerLinearBinding(view as LinearLayout, field)
    }

    override fun bind2(binding: HintBannerLinearBinding, position: Int) {

        binding.banner.setTitleText(_message)
        // A message of only spaces still sets the title, but the banner stays hidden.
        binding.banner.isVisible = !_message.isNullOrBlank()

    }

}
