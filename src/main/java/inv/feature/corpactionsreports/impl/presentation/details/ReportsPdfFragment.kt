/*
 * Displays a report PDF in the inherited viewer, backed by a DocumentPdfViewModel built from the
 * screen's ecmId and a file name made from the report type and order id. When the view is created
 * it tracks the display, sets the toolbar and button labels, and registers a listener for results
 * under "pdf_action_request_key". The load button opens PdfActionsFieldDialog, and the listener
 * turns each delivered action into open, share or save. Open and share ask the view model for a
 * content URI and start a chooser, showing a snackbar if that fails, while save failures arrive
 * through saveResultsFlow and are tracked and logged.
 */
package inv.feature.corpactionsreports.impl.presentation.details

import app.text6.ReportEvents
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.bundle.BundleCompat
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
import navigation.openStackWithRoot
import inv.feature.corpactionsreports.api.domain.models.toResourceText
import inv.feature.corpactionsreports.impl.presentation.PdfActionsFieldDialog
import unnamed.CommonUtils2
import unnamed.findConveyRouterInParents
import ru.melrano.investor.R
import screens.findLastScreen
import app.snackbar.Snackbar as AppSnackbar
import app.clicks2.ClickListeners.setThrottledClickListener
import logging.Logger

internal class ReportsPdfFragment : PdfViewerFragment() {

    override val dependencies: List<VelnoTroReportsDi> = listOf(VelnoTroReportsDi.INSTANCE)
    override fun isLoadEnabled() = true

    /**
     * Read on first access from the arguments under "convey_screen"; requireNotNull throws if no
     * ReportsPdfScreen is stored there.
     */
    private val screen: ReportsPdfScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", ReportsPdfScreen::class.java)
        )
    }

    /**
     * The second parameter is the resolved type label with spaces replaced by underscores, then
     * "_" and the order id, so a label "Annual report" with order 42 gives "Annual_report_42".
     */
    private val documentViewModel: DocumentPdfViewModel by viewModel {
        parametersOf(
            screen.ecmId,
            "${screen.type.toResourceText().resolve(resources).toString().replace(" ", "_")}_${screen.orderId}",
        )
    }

    /**
     * Resolved lazily from the fragment's DI scope, so the scope must be available before the
     * first event is tracked.
     */
    private val events: ReportEvents by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ReportEvents>()
    }

    /**
     * Hands the document view model to the base viewer, so both classes work on the same instance.
     */
    override val viewModel: PdfViewerViewModel
        get() = documentViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a recreated view tracks the display again.
        events.viewPdfShown(screen.type)

        with(binding) {
            toolbar.title = screen.type.toResourceText().resolve(resources).toString()

            val saveOrShareText = getString(R.string.pdf_viewer_save_or_share)
            loadButton.text = saveOrShareText
            setThrottledClickListener({ showChooseFragment() }, loadButton)

            // The label depends on whether a VelnoTroReportsMainScreen is on the router's stack.
            // The button is hidden when the chosen string resolves blank.
            val returnButtonMarkActive = findConveyRouterInParents().findLastScreen(VelnoTroReportsMainScreen::class) != null
            val textId = if (returnButtonMarkActive) R.string.pdf_viewer_return_in_docs else R.string.pdf_viewer_return_in_portfolio
            returnButton.isVisible = getString(textId).isNotBlank()
            returnButton.text = getString(textId)
            setThrottledClickListener({ returnButtonClick() }, returnButton)
        }

        // A missing or unrecognised action in the result bundle falls through to the else branch
        // and is ignored.
        setFragmentResultListener("pdf_action_request_key") { _, bundle ->
            when (BundleCompat.getSerializableCompat(bundle, "pdf_action_request_key", PdfActions::class.java)) {
                PdfActions.OPEN -> {
                    events.openClicked(screen.type)

                    val chooserTitle = resources.getString(R.string.pdf_viewer_action_open_with)
                    val errorMessage = resources.getString(R.string.pdf_viewer_open_error)

                    // Runs in the view's lifecycle scope because creating the URI suspends, so the
                    // work is cancelled when the view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch {
                        tryStartActivity(Intent.ACTION_VIEW, chooserTitle, errorMessage)
                    }
                }

                PdfActions.SHARE -> {
                    events.viewPdfSendClick(screen.type)

                    val chooserTitle = resources.getString(R.string.pdf_viewer_action_share)
                    val errorMessage = resources.getString(R.string.pdf_viewer_share_error)

                    viewLifecycleOwner.lifecycleScope.launch {
                        tryStartActivity(Intent.ACTION_SEND, chooserTitle, errorMessage)
                    }
                }

                PdfActions.SAVE -> {
                    events.saveClicked(screen.type)
                    savePdf()
                }

                else -> Unit
            }
        }

        // Collection is tied to the view lifecycle. Only failures are acted on, and a null
        // throwable message is tracked as the text "null".
        viewLifecycleOwner.lifecycleScope.launch {
            documentViewModel.saveResultsFlow.collect { result ->
                val value = result.value
                if (value is LoadResult.Failure) {
                    events.viewPdfError(screen.type, value.throwable.message.toString())
                    Logger2.root.errorThrowable(value.throwable)
                }
            }
        }
    }

    /**
     * Builds a content URI for the PDF and puts it both as EXTRA_STREAM and as the typed data, so
     * the same intent works for ACTION_SEND and ACTION_VIEW. Read permission is granted to the
     * receiving app, and the intent is wrapped in a chooser with the given title.
     */
    private suspend fun tryStartActivity(action: String, chooserTitle: String, errorMessage: String) {
        // Cancellation is rethrown; any other failure shows the error message
        val result = try {
            val contentUri = documentViewModel.createPdfUri()

            val intent = Intent(action).apply {
                putExtra(Intent.EXTRA_STREAM, contentUri)
                setDataAndType(contentUri, "application/pdf")
                // Assigning flags replaces any flags set earlier rather than adding to them.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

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

    /**
     * If a reports main screen is on the stack, the router goes back to it without removing it.
     * The null branch, which falls back to the root, only runs if the second lookup misses.
     * Without such a screen, openStackWithRoot is called.
     */
    private val returnButtonClick: () -> Unit = {
        if (findConveyRouterInParents().findLastScreen(VelnoTroReportsMainScreen::class) != null) {
            val router = findConveyRouterInParents()
            val screen = router.findLastScreen(VelnoTroReportsMainScreen::class)

            if (screen != null) {
                CommonUtils2.backTo(router, screen, false)
            } else {
                CommonUtils2.backToRoot(router)
            }
        } else {
            openStackWithRoot()
        }
    }

    /** Tracks the click and offers the document's actions (open, share, save) in a dialog. */
    private fun showChooseFragment() {
        events.saveOrSendClicked(screen.type)
        CommonUtils2.showDialog(findConveyRouterInParents(), PdfActionsFieldDialog)
    }
}
