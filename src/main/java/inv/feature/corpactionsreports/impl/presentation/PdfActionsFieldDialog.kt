/*
 * A parcelable dialog destination bound to PdfActionsFieldDialogFragment through FragmentDialog,
 * carrying no arguments.
 */
package inv.feature.corpactionsreports.impl.presentation

import inv.convey.screen.FragmentDialog
import inv.feature.corpactionsreports.impl.presentation.details.bottomdialog.PdfActionsFieldDialogFragment
import kotlinx.parcelize.Parcelize

@Parcelize
object PdfActionsFieldDialog : FragmentDialog(PdfActionsFieldDialogFragment::class)
