/*
 * Progress-bar row that calls the supplied onScrollIn callback whenever its ScrollCallback onStart
 * fires; onStop does nothing, and binding only casts the holder.
 */
package inv.feature.notification.feed.impl.presentation.cell

import android.view.View
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.notification.binding.ProgressBinding
import app.scroll3.ScrollCallback
import ru.melrano.investor.R

class LoadingCell(private val onScrollIn: () -> Unit) : BindableItem<ViewBinding>(0), ScrollCallback {

    override fun getLayoutRes(): Int = R.layout.nf_loading_cell

    override fun createBinding(view: View): ViewBinding {
        return ProgressBinding(view as ProgressBar)
    }

    override fun onStart() {
        // There is no guard against repeats, so the callback runs again on every onStart call.
        onScrollIn()
    }

    override fun onStop() {}

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as ProgressBinding
    }
}
