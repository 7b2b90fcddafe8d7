package inv.feature.corpactionsreports.impl.presentation.details

import app.text6.ReportEvents
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import bundles.BundleExtensions
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.api.presentation.VelnoTroReportsMainScreen
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.corpactionsreports.impl.presentation.ReportsPdfScreen
import inv.feature.corpactionsreports.impl.presentation.details.models.PdfActions
import inv.pdf.viewer.presentation.base.PdfViewerFragment
import inv.pdf.viewer.presentation.base.PdfViewerViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import app.result2.LoadResult
import logging.Logger2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pdf.viewer.DocumentPdfViewModel
import routing.returnToPortfolio
import ru.melrano.investor.R
import screens.findLastScreen
import snackbar.AppSnackbar
import uikit.UiText
import app.clicks2.ClickListeners.setThrottledClickListener

internal class ReportsPdfFragment : PdfViewerFragment() {

    override val dependencies: List<VelnoTroReportsDi> = listOf(VelnoTroReportsDi)
    override val flagEnabled: Boolean = true

    /**
     * Throws when the arguments lack a parcelable under "convey_screen". It is only read on the
     * main thread, so the lazy skips locking.
     */
    private val screen: ReportsPdfScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleExtensions.getParcelableCompat(requireArguments(), "convey_screen", ReportsPdfScreen::class.java)
        )
    }

    /**
     * The file name is the resolved report title with spaces replaced by underscores, then the
     * order id. For example, title "Annual report" and order id 42 give "Annual_report_42".
     */
    private val documentViewModel: DocumentPdfViewModel by viewModel {
        parametersOf(
            screen.ecmId,
            "${UiText.resolve(ReportType.titleOf(screen.type), resources).toString().replace(" ", "_")}_${screen.orderId}",
        )
    }

    private val events: ReportEvents by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ReportEvents>()
    }

    override fun createViewModel(): PdfViewerViewModel {
        return documentViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is tracked on every view creation, including after recreation.
        events.trackScreenShown(screen.type)

        with(binding) {
            toolbar.title = UiText.resolve(ReportType.titleOf(screen.type), resources).toString()

            val saveOrShareText = getString(R.string.pdf_viewer_save_or_share)
            saveOrShare.text = saveOrShareText
            setThrottledClickListener({ showChooseFragment() }, saveOrShare)

            // The label depends on whether the reports main screen is still on the back stack. The
            // click handler repeats this check at click time.
            val returnButtonMarkActive = conveyRouter.findLastScreen<VelnoTroReportsMainScreen>() != null
            val textId = if (returnButtonMarkActive) R.string.pdf_viewer_return_in_docs else R.string.pdf_viewer_return_in_portfolio
            // A blank string for the chosen label hides the button entirely.
            returnButton.isVisible = getString(textId).isNotBlank()
            returnButton.text = getString(textId)
            setThrottledClickListener({ returnButtonClick() }, returnButton)
        }

        // The action arrives from the chooser dialog under the same key. A null or unknown action
        // is ignored.
        setFragmentResultListener("pdf_action_request_key") { _, bundle ->
            when (BundleExtensions.getSerializableCompat(bundle, "pdf_action_request_key", PdfActions::class.java)) {
                PdfActions.OPEN -> {
                    events.trackOpenClick(screen.type)

                    // Both strings are resolved before the suspending call starts.
                    val chooserTitle = resources.getString(R.string.pdf_viewer_action_open_with)
                    val errorMessage = resources.getString(R.string.pdf_viewer_open_error)

                    viewLifecycleOwner.lifecycleScope.launch {
                        tryStartActivity(Intent.ACTION_VIEW, chooserTitle, errorMessage)
                    }
                }

                PdfActions.SHARE -> {
                    events.trackShareClick(screen.type)

                    val chooserTitle = resources.getString(R.string.pdf_viewer_action_share)
                    val errorMessage = resources.getString(R.string.pdf_viewer_share_error)

                    viewLifecycleOwner.lifecycleScope.launch {
                        tryStartActivity(Intent.ACTION_SEND, chooserTitle, errorMessage)
                    }
                }

                PdfActions.DOWNLOAD -> {
                    events.trackDownloadClick(screen.type)
                    download()
                }

                else -> Unit
            }
        }

        // Only failures are tracked and logged. Collection stops with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            documentViewModel.downloadState.collect { result ->
                val value = result.value
                if (value is LoadResult.Failure) {
                    // A throwable without a message is reported as the text "null".
                    events.trackLoadError(screen.type, value.throwable.message.toString())
                    Logger2.root.errorThrowable(value.throwable)
                }
            }
        }
    }

    private suspend fun tryStartActivity(action: String, chooserTitle: String, errorMessage: String) {
        // Cancellation is rethrown; any other failure shows the error message
        val result = try {
            val contentUri = documentViewModel.createPdfUri()

            val intent = Intent(action).apply {
                putExtra(Intent.EXTRA_STREAM, contentUri)
                setDataAndType(contentUri, "application/pdf")
                // This lets the receiving app read the content URI. Assigning the flags replaces
                // any flags already on the intent.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            // Any failure here or in creating the URI, such as no app handling the intent, shows
            // the error snackbar instead of crashing.
            startActivity(Intent.createChooser(intent, chooserTitle))
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onFailure {
            val snackbar = AppSnackbar.make(5, requireView(), errorMessage)
            snackbar.duration = -1
            snackbar.show()
        }
    }

    private val returnButtonClick: () -> Unit = {
        if (conveyRouter.findLastScreen<VelnoTroReportsMainScreen>() != null) {
            val router = conveyRouter
            // This local `screen` shadows the fragment's `screen` property.
            val screen = router.findLastScreen<VelnoTroReportsMainScreen>()

            if (screen != null) {
                router.backTo(screen, skipSame = false)
            } else {
                router.backToRoot()
            }
        } else {
            conveyRouter.returnToPortfolio()
        }
    }
}
