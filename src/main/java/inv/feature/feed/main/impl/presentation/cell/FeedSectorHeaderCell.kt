/*
 * Static header cell whose layout root is a TextView; bind2 only casts the binding and sets no
 * data.
 */
package inv.feature.feed.main.impl.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ui.binding.TextBinding
import app.cells.BindableItem
import ru.melrano.investor.R

internal class FeedSectorHeaderCell : BindableItem<ViewBinding>(0) {
    override fun getLayoutRes(): Int
        = R.layout.feed_main_sector_header

    /**
     * The root view has to be a TextView, or this cast throws.
     */
    override fun createBinding(view: View): ViewBinding {
        return TextBinding(view as TextView)
    }

    override fun bind2(binding: ViewBinding, position: Int) {
        binding as TextBinding
    }
}
