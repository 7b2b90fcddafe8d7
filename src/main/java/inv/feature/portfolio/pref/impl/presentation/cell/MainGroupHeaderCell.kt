/*
 * Header row that sets both a title and a subtitle on the layout's root DesignHeaderBasicField.
 */
package inv.feature.portfolio.pref.impl.presentation.cell

import android.view.View
import ui.binding2.HeaderPairBinding
import app.cells.BindableItem
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

internal class MainGroupHeaderCell(
    val title: CharSequence,
    val subTitle: CharSequence,
) : BindableItem<HeaderPairBinding>() {

    override fun getLayoutRes(): Int = R.layout.settings_cell_main_header

    override fun bind2(viewBinding: HeaderPairBinding, position: Int) {
        // Both texts are written on every bind, so a reused view never keeps the previous row's
        // title or subtitle.
        with(viewBinding.headerField) {
            setTitleText(title)
            setSubtitleText(subTitle)
        }
    }

    override fun createBinding(view: View): HeaderPairBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The same field fills both binding slots, and headerField receives the title and
        // subtitle.
        val field = view as DesignHeaderBasicField
        return HeaderPairBinding(field, field)
    }
}
