package inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import ru.melrano.investor.R

/** A caption line of the participation screen: [text] alone. */
internal class SimpleTextCell(val text: String) : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.ibo_participation_simple_text_cell

    /** The layout is the text view itself. */
    override fun createBinding(view: View): ViewBinding = ViewBinding { view }

    override fun bind2(binding: ViewBinding, position: Int) {
        (binding.root as TextView).text = text
    }

    override fun isSameItem(other: BindableItem<*>): Boolean = other is SimpleTextCell && other.text == text
}
