/*
 * Read-only text field row that shows one order result value under a title, with an optional
 * divider. createBinding wraps the inflated root view, which must be a DesignTextInputBaseField.
 * Each time the cell is bound, bind2 pushes the stored title, value and divider flag into that
 * field.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.order.cell

import android.view.View
import app.ui.binding7.TextInputBaseAltBinding
import cells.BindingCell
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import ru.pellalor.nova.core.utils.CharSequenceProvider
import ru.melrano.investor.R

class OrderResultCell(

    title: String,
    value: String,
    dividerVisible: Boolean

) : BindingCell<TextInputBaseAltBinding>(0) {

    override val layoutId = R.layout.ibo_order_result_cell

    private val _title = title
    private val _value = value
    private val _dividerVisible = dividerVisible

    override fun createBinding(view: View): TextInputBaseAltBinding {
        // The root view of the layout is the field itself
        if (view == null) throw NullPointerException("rootView")
        // The cast throws ClassCastException if the layout root is any other view type.
        return TextInputBaseAltBinding(view as DesignTextInputBaseField)
    }

    override fun bind2(binding: TextInputBaseAltBinding, position: Int) {

        binding.rootView.apply {

            setValueText(_value)
            setHintTextProvider(CharSequenceProvider(_title))
            // Readonly mode keeps the shown result from being edited.
            setReadonly(true)
            setReadonlyDividerVisible(_dividerVisible)

        }
    }

}
