/*
 * Shows an error row in the order book with a title, a description, an optional image and a
 * refresh button that appears only when a refresh callback is given. createBinding looks up each
 * child view by ID and builds the binding, or throws a NullPointerException naming the first ID it
 * cannot find. bind2 then fills those views from the constructor values on every bind.
 */
package inv.feature.instrument.dom.presentation.cell

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.cells.BindableItem
import dombinding.DomErrorBinding
import ru.melrano.investor.R
import app.clicks2.ClickListeners
import androidx.viewbinding.ViewBindings

class DomErrorCell(
    private val title: String,
    private val description: String,
    private val showImage: Boolean,
    @JvmField val onRefresh: (() -> Unit)?
) : BindableItem<DomErrorBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.instrument_dom_error

    /**
     * Two-argument form for a plain error with no image and no refresh; because onRefresh is null,
     * bind2 hides the refresh button.
     */
    constructor(title: String, description: String) : this(
        title,
        description,
        showImage = false,
        onRefresh = null
    )

    override fun createBinding(view: View): DomErrorBinding {
        // missingId is moved forward before each lookup, so when the chain stops it names the view
        // that returned null; a missing image, for example, leaves it at R.id.image.
        var missingId = R.id.description
        val descriptionView: TextView? = ViewBindings.findChildViewById(view, R.id.description)
        if (descriptionView != null) {
            missingId = R.id.image
            val imageView: ImageView? = ViewBindings.findChildViewById(view, R.id.image)
            if (imageView != null) {
                missingId = R.id.refresh
                val refreshButton: Button? = ViewBindings.findChildViewById(view, R.id.refresh)
                if (refreshButton != null) {
                    missingId = R.id.title
                    val titleView: TextView? = ViewBindings.findChildViewById(view, R.id.title)
                    if (titleView != null) {
                        return DomErrorBinding(refreshButton, imageView, view as LinearLayout, descriptionView, titleView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(binding: DomErrorBinding, position: Int) = with(binding) {
        image.isVisible = showImage
        title.text = this@DomErrorCell.title
        description.text = this@DomErrorCell.description
        refresh.isGone = onRefresh == null
        // The listener is set even when the button is hidden; the safe call makes a click do
        // nothing if there is no callback.
        ClickListeners.setThrottledClickListener({ onRefresh?.invoke() }, refresh)
    }
}
