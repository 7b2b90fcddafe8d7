/*
 * Parcelable screen descriptor that opens UrlPdfViewerFragment and carries the URL it is given.
 */
package inv.pdf.viewer.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.pdf.viewer.presentation.UrlPdfViewerFragment

import kotlinx.parcelize.Parcelize

@Parcelize
data class PdfViewerScreen(
    val url: String
) : FragmentScreen(
    fragmentClass = UrlPdfViewerFragment::class
)
