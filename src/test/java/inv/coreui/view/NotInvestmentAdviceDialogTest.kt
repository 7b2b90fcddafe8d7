/*
 * Seeds the app's config with a given disclaimers JSON, hosts a NotInvestmentAdviceTextView in a
 * themed AppCompatActivity, checks its text and its one link, taps the link and hands back the
 * decor view of the dialog found by its tag. Each test passes its own JSON, then runs the main
 * looper and checks the dialog's text and which container is visible.
 */
package inv.coreui.view

import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.config.ConfigNode
import app.config.availability.ConfigUpdater
import com.fasterxml.jackson.databind.ObjectMapper
import inv.library.config.store.di.ConfigStoreLibraryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The "not investment advice" disclaimer under a company's description: the text ends with a
 * "more details" link, and a tap on it opens the disclaimer dialog, which shows the config's
 * "invest_idea" text with its links, or its error container when the config has no such text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class NotInvestmentAdviceDialogTest {

    private fun openDialog(disclaimers: String): View {
        LauncherStartTest.startOnline()
        // The node is set before the activity and view are built, so what they read comes from
        // this JSON, which Jackson parses into a tree.
        CommonUtils2.getOrCreateScope(GlobalContext.get(), ConfigStoreLibraryImpl).scope.get<ConfigUpdater>()
            .setContent(mapOf("disclaimers" to ConfigNode(ObjectMapper().readTree(disclaimers))))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme must be set before setup() runs onCreate, as AppCompat views need an AppCompat
        // theme when they inflate.
        controller.get().setTheme(R.style.AppTheme_Light)
        val activity = controller.setup().get()
        val textView = NotInvestmentAdviceTextView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(textView)

        val more = activity.getString(R.string.more_details)
        // Expected text: the disclaimer, a space, the more-details words and a period. The link
        // checked below must cover only those words, not the period.
        assertEquals(activity.getString(R.string.disclaimer) + " " + more + ".", textView.text.toString())
        val text = textView.text as Spanned
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals(more, text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        link.onClick(textView)
        // Runs the click's pending work so the dialog's fragment transaction has committed before
        // the lookup; otherwise the lookup gives null and the cast fails.
        ShadowLooper.idleMainLooper()

        val dialog = activity.supportFragmentManager.findFragmentByTag(NotInvestmentAdviceDialog.TAG) as NotInvestmentAdviceDialog
        return dialog.requireDialog().window!!.decorView
    }

    @Test
    fun theMoreLinkOpensTheDisclaimerWithItsLinks() {
        val root = openDialog("""{"invest_idea":"Не является <a href=\"https://example.invalid/idea\">рекомендацией</a>"}""")
        val disclaimer = root.requireViewById<TextView>(R.id.tv_disclaimer)
        // Runs the looper every 20 ms for up to 30 seconds and stops once the text is set. Past
        // the deadline, the asserts below fail on the empty text.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            if (disclaimer.text.isNotEmpty()) break
            Thread.sleep(20)
        }

        // The anchor tag is gone from the shown text and survives as one URLSpan holding its href.
        assertEquals("Не является рекомендацией", disclaimer.text.toString())
        val text = disclaimer.text as Spanned
        val link = text.getSpans(0, text.length, URLSpan::class.java).single()
        assertEquals("https://example.invalid/idea", link.url)
        // isShown needs the view and all its ancestors to be visible.
        assertTrue(root.requireViewById<View>(R.id.data_container).isShown)
        assertEquals(View.GONE, root.requireViewById<View>(R.id.error_container).visibility)
    }

    @Test
    fun withoutTheTextTheErrorContainerShows() {
        val root = openDialog("""{}""")
        // One pass of the looper lets the missing-text result reach the views before their
        // visibility is read.
        ShadowLooper.idleMainLooper()

        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.error_container).visibility)
        assertEquals(View.GONE, root.requireViewById<View>(R.id.data_container).visibility)
    }
}
