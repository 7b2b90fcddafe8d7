package app.widget.alert

import android.content.Context
import android.widget.TextView
import app.workflow.formattedtext.FormattedTextStyle
import io.noties.markwon.LinkResolver
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonPlugin
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.core.spans.LinkSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The formatted-text widget's markdown, through the plugin as the widget view builds it: <br> tags
 * become line breaks, the style plugin in the handler lists is applied, and a tapped link goes to
 * the config's link resolver (the leave-app confirmation in the app).
 */
@RunWith(RobolectricTestRunner::class)
class WidgetListenerAdapterTest {

    @Test
    fun breaksBecomeLinesAndLinkTapsReachTheConfigResolver() {
        val context = RuntimeEnvironment.getApplication() as Context
        val taps = mutableListOf<String>()
        val resolver = LinkResolver { _, link -> taps.add(link) }
        val style = FormattedTextStyle(context)
        val config = WidgetConfig(arrayListOf<MarkwonPlugin>(style), arrayListOf<MarkwonPlugin>(style), resolver)
        val markwon = Markwon.builder(context)
            .usePlugin(WidgetListenerAdapter(config))
            .usePlugin(SoftBreakAddsNewLinePlugin())
            .build()

        val text = markwon.toMarkdown("one<br>two<br />[site](https://example.org)")

        assertEquals("one\ntwo\nsite", text.toString())
        text.getSpans(0, text.length, LinkSpan::class.java).single().onClick(TextView(context))
        assertEquals(listOf("https://example.org"), taps)
    }
}
