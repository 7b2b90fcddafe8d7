/*
 * Offers a bottom-sheet choice of PDF actions by filling in the generic field-choice dialog base
 * class, which uses these overrides for the item list and for each item's label, description and
 * icon.
 */
package inv.feature.corpactionsreports.impl.presentation.details.bottomdialog

import inv.feature.corpactionsreports.impl.presentation.common.dialogs.ReportsChooseFieldDialogFragment
import inv.feature.corpactionsreports.impl.presentation.details.models.PdfActions
import ru.melrano.investor.R

internal class PdfActionsFieldDialogFragment :
    ReportsChooseFieldDialogFragment<PdfActions>() {

    override fun getItems(): List<PdfActions> {
        // The three actions are handed to the base class in this order.
        return listOf(PdfActions.OPEN, PdfActions.SHARE, PdfActions.SAVE)
    }

    override fun getTitleText() = ""

    override fun getSubtitleText() = "pdf_action_request_key"

    override fun getItemDescription(item: PdfActions) = item.name

    override fun getItemName(item: PdfActions) = getString(
        when (item) {
            PdfActions.OPEN -> R.string.pdf_viewer_action_open
            PdfActions.SHARE -> R.string.pdf_viewer_action_share
            PdfActions.SAVE -> R.string.pdf_viewer_action_save
        }
    )

    override fun getItemIndent(item: PdfActions) = when (item) {
        PdfActions.OPEN -> R.drawable.ds_ic_36_document
        PdfActions.SHARE -> R.drawable.ds_ic_36_mail
        PdfActions.SAVE -> R.drawable.ds_ic_36_file_pdf
    }

}
