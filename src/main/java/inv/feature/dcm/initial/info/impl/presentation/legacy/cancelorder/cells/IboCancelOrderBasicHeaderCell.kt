package inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.cells

import android.view.View
import androidx.annotation.LayoutRes
import app.cells.BindableItem
import app.ui.binding7.HeaderWideBinding
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

class IboCancelOrderBasicHeaderCell(private val title: String) : BindableItem<HeaderWideBinding>(0) {

    @LayoutRes
    private val layoutId: Int = R.layout.legacy_ibo_cancel_order_basic_header

    override val layoutRes: Int get() = layoutId

    override fun createBinding(view: View): HeaderWideBinding {
        // The layout's root must be a DesignHeaderBasicField; any other root makes this cast throw
        // when the holder is created.
        return HeaderWideBinding(view as DesignHeaderBasicField)
    }

    override fun bind(binding: HeaderWideBinding, position: Int) {
        binding.header.setTitleText(title)
    }
}
