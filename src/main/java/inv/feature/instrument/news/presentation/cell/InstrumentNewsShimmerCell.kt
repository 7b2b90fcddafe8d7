/*
 * A placeholder cell showing shimmer blocks while news loads. Its binding has nothing to fill in;
 * it only checks that the layout has the expected children.
 */
package inv.feature.instrument.news.presentation.cell

import android.view.View
import android.widget.LinearLayout
import ha0.InstrumentNewsShimmerCellBinding
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import app.cells.BindableItem

internal class InstrumentNewsShimmerCell : BindableItem<InstrumentNewsShimmerCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.instrument_news_shimmer_cell

    /**
     * Nothing to bind, because the placeholder views have no data.
     */
    override fun bind2(viewBinding: InstrumentNewsShimmerCellBinding, position: Int) {

    }

    /**
     * Requires `body_1`, `body_2`, `body_3`, `title_left` and `title_right` in that order, typed
     * only as `View`. `id` follows the current check, so the exception names the first one absent.
     * The root must be a `LinearLayout`, or the cast throws.
     */
    override fun createBinding(view: View): InstrumentNewsShimmerCellBinding {
        var id = R.id.body_1
        if (ViewBindings.findChildViewById<View>(view, R.id.body_1) != null) {
            id = R.id.body_2
            if (ViewBindings.findChildViewById<View>(view, R.id.body_2) != null) {
                id = R.id.body_3
                if (ViewBindings.findChildViewById<View>(view, R.id.body_3) != null) {
                    id = R.id.title_left
                    if (ViewBindings.findChildViewById<View>(view, R.id.title_left) != null) {
                        id = R.id.title_right
                        if (ViewBindings.findChildViewById<View>(view, R.id.title_right) != null) {
                            return InstrumentNewsShimmerCellBinding(view as LinearLayout)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
