/*
 * A list cell for the empty news result, backed by a static layout with an image and a title.
 */
package inv.feature.instrument.news.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ha0.InstrumentNewsEmptyCellBinding
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import app.cells.BindableItem

internal class InstrumentNewsEmptyCell : BindableItem<InstrumentNewsEmptyCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.instrument_news_empty_cell

    /**
     * Nothing to bind, because the layout's content is fixed.
     */
    override fun bind2(viewBinding: InstrumentNewsEmptyCellBinding, position: Int) {

    }

    /**
     * Checks the required children in order, image then title. `id` tracks the view being checked,
     * so the exception names the first one that is missing.
     */
    override fun createBinding(view: View): InstrumentNewsEmptyCellBinding {
        var id = R.id.image
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.image) != null) {
            id = R.id.title
            if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                return InstrumentNewsEmptyCellBinding(view as LinearLayout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
