/*
 * A list cell shown after a failed news load, with the same layout checks as the internet error
 * cell. Binding wires its refresh button to `onClickButton`, which the caller supplies.
 */
package inv.feature.instrument.news.presentation.cell

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ha0.InstrumentNewsLoadingErrorCellBinding
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import app.cells.BindableItem

internal class InstrumentNewsLoadingErrorCell(@JvmField val onClickButton: () -> Unit) : BindableItem<InstrumentNewsLoadingErrorCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.instrument_news_loading_error_cell

    override fun bind2(viewBinding: InstrumentNewsLoadingErrorCellBinding, position: Int) {
        // Set on every bind, so a recycled view calls the callback of the cell currently bound to
        // it.
        viewBinding.refresh.setOnClickListener {
            onClickButton()
        }
    }

    /**
     * Checks desc, image, refresh and title in that order; the exception names the first missing
     * view. Only the button and the root layout are handed to the binding.
     */
    override fun createBinding(view: View): InstrumentNewsLoadingErrorCellBinding {
        var id = R.id.desc
        if (ViewBindings.findChildViewById<TextView>(view, R.id.desc) != null) {
            id = R.id.image
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.image) != null) {
                id = R.id.refresh
                val button = ViewBindings.findChildViewById<Button>(view, R.id.refresh)
                if (button != null) {
                    id = R.id.title
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                        return InstrumentNewsLoadingErrorCellBinding(button, view as LinearLayout)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
