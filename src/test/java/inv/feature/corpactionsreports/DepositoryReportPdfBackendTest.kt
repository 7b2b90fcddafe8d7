package inv.feature.corpactionsreports

import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.result2.LoadResult
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import inv.pdf.viewer.presentation.base.PdfViewerFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * Opening and saving a depository report's PDF (job I3) against the stand-in server, from the start on
 * a saved session logged in with the PIN: the data file's executed order, tapped in the reports list,
 * shows its details from order-detail; its document opens in the viewer as the PDF that the server
 * made from the order, and "save" writes that PDF to the downloads (the device's media store is a
 * file of the test's here).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class DepositoryReportPdfBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun shown(activity: FragmentActivity, name: String): Fragment =
        backend.waitFor { fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.view != null && it.isResumed } }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View) =
        views(view).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString().replace('\u00a0', ' ').replace('\u202f', ' ') }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 720, 4000)
    }

    /** Taps the row that shows [text] (in the view of this [id], if given): the nearest clickable view around it. */
    private fun tap(root: View, text: String, id: Int = View.NO_ID) {
        var view: View? = backend.waitFor {
            layOut(root)
            views(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text && (id == View.NO_ID || it.id == id) }
        }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    @Test
    fun anExecutedReportsPdfOpensAndIsSaved() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://corpactionsreports")
        val main = shown(activity, "VelnoTroReportsMainFragment").requireView()
        backend.waitUntil { texts(main).contains("1 декабря 2025") }
        val title = activity.getString(R.string.reports_depo_period_type_text)
        tap(main, title, R.id.tv_primary)

        val details = shown(activity, "VelnoTroSelveRioFragment").requireView()
        backend.waitUntil { details.findViewById<View>(R.id.buttons_container)!!.isShown }
        layOut(details)
        assertTrue(texts(details).containsAll(listOf("Исполнен", "501", "300 ₽", "4100001", "D-4100001 OWNER")))
        details.findViewById<View>(R.id.btn_action)!!.performClick()

        val viewer = shown(activity, "ReportsPdfFragment") as PdfViewerFragment
        val pdf = backend.waitFor {
            when (val value = viewer.viewModel.pdfState.value.value) {
                is LoadResult.Failure -> throw value.throwable
                else -> value as? File
            }
        }
        val text = String(pdf.readBytes(), Charsets.US_ASCII)
        assertTrue(text, text.startsWith("%PDF-") && "(Report AccountsRC92 No 501, agreement 4100001, account D-4100001, 2025-01-01 - 2025-06-30)" in text)
        assertTrue(viewer.binding.loadButtonContainer.isShown && texts(viewer.requireView()).contains(title))

        // the device's media store: the first download's entry writes into a file of the test
        val saved = File.createTempFile("saved", ".pdf")
        val resolver = shadowOf(activity.contentResolver)
        resolver.registerOutputStreamSupplier(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1")) { saved.outputStream() }
        viewer.binding.loadButton.performClick()
        val actions = views(shown(activity, "PdfActionsFieldDialogFragment").requireView()).filterIsInstance<RecyclerView>().first()
        tap(actions, activity.getString(R.string.pdf_viewer_action_save))
        backend.waitUntil { saved.length() == pdf.length() }
        assertEquals(text, String(saved.readBytes(), Charsets.US_ASCII))
        val entry = resolver.insertStatements.single().contentValues
        assertEquals(listOf("${title.replace(' ', '_')}_501", "application/pdf", "Download"),
            listOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.RELATIVE_PATH).map { entry.getAsString(it) })
    }
}
