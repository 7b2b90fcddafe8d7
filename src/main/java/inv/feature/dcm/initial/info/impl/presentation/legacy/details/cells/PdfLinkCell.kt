/*
 * Cell that makes a text field open the given PDF URL in whichever app handles ACTION_VIEW for it.
 * equals and hashCode use the url and the constant layoutRes, so cells with the same URL are
 * equal.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.details.cells

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.cells.BindableItem
import app.clicks2.ClickListeners
import app.ui.binding7.SimpleTextAltBinding
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R

internal class PdfLinkCell(
    val url: String,
) : BindableItem<SimpleTextAltBinding>(0) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PdfLinkCell) return false

        if (url != other.url) return false
        return layoutRes == other.layoutRes
    }

    private val layoutRes: Int = R.layout.legacy_ibo_details_pdf_link_cell_layout
    override fun getLayoutRes() = layoutRes
    override fun createBinding(view: View) = SimpleTextAltBinding(view as DesignSimpleTextField)
    override fun bind2(viewBinding: SimpleTextAltBinding, position: Int) {
        viewBinding.apply {
            // Clicks go through a throttled listener on the root view. The URL is parsed only when
            // the field is tapped. If no app can handle the URL, the exception is caught and the
            // tap does nothing instead of crashing.
            ClickListeners.setThrottledClickListener(performClick@{
                try {
                    it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this URI.
                }
            }, rootView)
        }
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + layoutRes
        return result
    }
}
