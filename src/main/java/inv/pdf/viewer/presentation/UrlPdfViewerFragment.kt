/*
 * Shows a PDF given by a URL from the screen arguments, using the base viewer fragment to load,
 * render and save it, and only changing the toolbar and the buttons.
 */
package inv.pdf.viewer.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.isGone
import app.clicks2.ClickListeners
import inv.convey.screen.FragmentScreen
import inv.pdf.viewer.di.PdfViewerLibraryImpl
import inv.pdf.viewer.presentation.base.PdfViewerFragment
import inv.pdf.viewer.presentation.navigation.PdfViewerScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pdfviewer.UrlPdfViewerViewModel
import ru.melrano.investor.R

internal class UrlPdfViewerFragment : PdfViewerFragment() {

    override val dependencies: List<PdfViewerLibraryImpl> = listOf(PdfViewerLibraryImpl)

    /**
     * Read lazily from the arguments under "convey_screen". requireNotNull throws if no
     * PdfViewerScreen is stored there, and LazyThreadSafetyMode.NONE skips locking on the first
     * read.
     */
    private val screenData: FragmentScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", PdfViewerScreen::class.java)
        )
    }

    override val viewModel: UrlPdfViewerViewModel by viewModel {
        // The URL becomes the Koin parameter of the view model. The cast holds because screenData
        // was read with the PdfViewerScreen class.
        parametersOf((screenData as PdfViewerScreen).url)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is cleared because the base fragment writes viewModel.fileName only into a
        // blank title once the PDF has loaded.
        binding.toolbar.title = ""
        val loadText = getString(R.string.pdf_viewer_load)
        binding.loadButton.apply {
            text = loadText
            // isLoadEnabled is not overridden here, so after a successful save this button stays
            // disabled.
            ClickListeners.setThrottledClickListener({ savePdf() }, this)
        }
        binding.returnButton.isGone = true
    }
}
