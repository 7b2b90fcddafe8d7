/*
 * Section header row whose title is written once, when the binding is created; bind2 does no
 * per-bind work.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells

import android.view.View
import app.cells.BindableItem
import app.ui.binding7.HeaderCompactBinding
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

/**
 * Ячейка секции на вкладке счета
 *
 * @property title заголовок секции
 */
class SectionHeaderCell(
    private val title: String,
) : BindableItem<HeaderCompactBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.legacy_ibo_participation_account_section_header

    override fun createBinding(view: View): HeaderCompactBinding {
        // The layout root must be a DesignHeaderBasicField; any other view type fails here with a
        // ClassCastException.
        val viewBinding = HeaderCompactBinding(view as DesignHeaderBasicField)
        viewBinding.rootView.setTitleText(title)
        return viewBinding
    }

    override fun bind2(viewBinding: HeaderCompactBinding, position: Int) = Unit
}
