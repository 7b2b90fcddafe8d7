/*
 * Shows a wide header with a fixed title in the cancel-order list. It binds that title onto the
 * DesignHeaderBasicField at the root of its layout.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.cells

import android.view.View
import androidx.annotation.LayoutRes
import cells.BindingCell
import app.ui.binding7.HeaderWideBinding
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

class IboCancelOrderBasicHeaderCell(private val title: String) : BindingCell<HeaderWideBinding>(0) {

    @LayoutRes
    override val layoutId: Int = R.layout.legacy_ibo_cancel_order_basic_header

    override fun createBinding(view: View): HeaderWideBinding {
        // The cast fails with ClassCastException unless the layout root is a
        // DesignHeaderBasicField.
        return HeaderWideBinding(view as DesignHeaderBasicField)
    }

    override fun bind2(binding: HeaderWideBinding, position: Int) {
        binding.rootView.setTitleText(title)
    }
}
