/*
 * Row that, when tapped, opens a document URL in whichever app handles ACTION_VIEW for it.
 * Equality depends only on the URL and the layout resource.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.details.cells

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import inv.feature.dcm.initial.info.impl.databinding.IboDetailsPdfLinkCellLayoutBinding
import items.BindingItem
import ru.melrano.investor.R
import ui.bindClick

internal class PdfLinkCell(
    val url: String,
) : BindingItem<IboDetailsPdfLinkCellLayoutBinding>(0) {

    override val layoutRes: Int = R.layout.ibo_details_pdf_link_cell_layout

    override fun initBinding(view: View): IboDetailsPdfLinkCellLayoutBinding =
        IboDetailsPdfLinkCellLayoutBinding.bind(view)

    override fun IboDetailsPdfLinkCellLayoutBinding.bind(position: Int) {
        // A click listener is built here and handed, together with root, to bindClick.
        bindClick(View.OnClickListener { view ->
            try {
                // Failures from startActivity other than ActivityNotFoundException are not caught
                // and propagate out of the click.
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                // No installed app handles this URI.
            }
        }, root)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PdfLinkCell
        if (url != other.url) return false
        return layoutRes == other.layoutRes
    }

    /**
     * Two cells with the same url get the same value from both terms, so their hashes match, as
     * equals requires.
     */
    override fun hashCode(): Int = url.hashCode() * 31 + layoutRes

}
