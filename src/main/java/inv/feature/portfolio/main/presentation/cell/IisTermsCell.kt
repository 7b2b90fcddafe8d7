/*
 * Shows the iisInfoDescription text from config as markdown, with links that report an analytics
 * event and then open in the browser. The markdown is rendered once, in createBinding. bind2 is
 * empty, so a view keeps the text from the config it was created with.
 */
package inv.feature.portfolio.main.presentation.cell

import android.view.View
import android.widget.TextView
import app.cells.BindableItem
import config.BpiConfigSource
import app.portfolio.analytics.PortfolioAnalyticsListener
import app.text.links.LinkTextRenderer
import app.ui.binding9.TextBinding
import inv.coreui.extensions.openInBrowser
import io.noties.markwon.Markwon
import ru.melrano.investor.R

internal class IisTermsCell(
    private val state: BpiConfigSource,
    private val termsNavigator: PortfolioAnalyticsListener,
) : BindableItem<TextBinding>(0) {

    override fun getLayoutRes(): Int {
        return R.layout.portfolio_cell_iis_terms
    }

    override fun createBinding(view: View): TextBinding {
        val textView = view as TextView
        val binding = TextBinding(textView)
        val markwon = Markwon.builder(view.context)
            .usePlugin(
                LinkTextRenderer(view.context) { link ->
                    termsNavigator.onInvestmentsOpened()
                    // For each tapped link, the event is sent first and the browser is opened
                    // after it.
                    view.context.openInBrowser(link)
                }
            )
            .build()
        markwon.setMarkdown(textView, state.iisInfoDescription)
        return binding
    }

    override fun bind2(viewBinding: TextBinding, position: Int) = Unit

    /**
     * All IisTermsCell instances count as the same item, whatever their config.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class.java != IisTermsCell::class.java) return false
        return true
    }
}
