/*
 * List cell for a basic header row. createBinding wraps the root view as a DesignHeaderBasicField,
 * and bind2 sets its title text on every bind.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.cells

import android.view.View
import cells.BindingCell
import app.ui.binding7.HeaderBasicBinding
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

class IboCancelOrderBasicHeaderCell(
    val title: String
) : BindingCell<HeaderBasicBinding>(0) {
    override val layoutId: Int = R.layout.ibo_cancel_order_basic_header

    override fun createBinding(view: View): HeaderBasicBinding {
        if (view == null) throw NullPointerException("rootView")
        // A root of any other type makes this cast throw ClassCastException.
        return HeaderBasicBinding(view as DesignHeaderBasicField)
    }

    override fun bind2(binding: HeaderBasicBinding, position: Int) {
        binding.rootView.setTitleText(title)
    }
}
