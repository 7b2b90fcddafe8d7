/*
 * Routes cell events to one screen object chosen by kind. It forwards them to a publication
 * preview cell, turns a currency click into an asset deep link and opens it, or opens links for
 * banner and lesson-button clicks in an article screen. The target is cast on each event, so kind
 * and target must be set together when the dispatcher is built.
 */
package app.ui.bpi

import android.net.Uri
import androidx.activity.t_2
import app.cells.BindableItem
import app.cms.IndexCurrencyVO
import deeplink2.DeepLinks
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import inv.coreui.extensions.openUrlSafely
import inv.feature.feed.composite.impl.presentation.cell.PublicationPreviewCell
import inv.feature.market.main.composite.presentation.sections.currencies.CurrenciesFragmentDelegate
import inv.feature.tutorials.article.presentation.fragment.ArticleFragment
import inv.feature.tutorials.core.presentation.cell.BannerCell
import inv.feature.tutorials.core.presentation.cell.LessonProductButtonCell
import unnamed.CommonUtils2

/**
 * kind decides what target is cast to, so a kind that does not match the target throws
 * ClassCastException on the first event. Values 0 to 6 are handled; all but 1, 4 and 5, and the
 * FavoriteListFragment else branch, wait unchanged in wip/src/main/java/app/ui/bpi/ViewEventDispatcherOutlines.kt.
 */
class ViewEventDispatcher(val target: Any, val kind: Int) : CellActionListener {
    override fun onEvent(cell: BindableItem<*>, event: String, args: CellEventArgs) {
        // Only kinds 1, 4 and 5 act in this when; any other kind drops the event.
        when (kind) {
            1 -> {
                (target as PublicationPreviewCell).notifyEvent(cell, event, args)
            }
            4 -> {
                val delegate = target as CurrenciesFragmentDelegate
                if (event == "CLICK") {
                    // Only a CLICK whose first argument is an IndexCurrencyVO acts; a null
                    // argument or one of another type is ignored.
                    val item = args.first()
                    if (item != null) {
                        val currency = item as? IndexCurrencyVO
                        if (currency != null) {
                            // Builds the asset link from the base builder, with authority "asset",
                            // main_type=currency, ticker and classcode.
                            val builder: Uri.Builder = DeepLinks.createBaseBuilder()
                            builder.authority("asset")
                            builder.appendQueryParameter("main_type", "currency")
                            builder.appendQueryParameter("ticker", currency.ticker.toString())
                            builder.appendQueryParameter("classcode", currency.classcode.toString())
                            val uri = builder.build()
                            // The link opens and the click is tracked only when the repository
                            // reports available; otherwise the click does nothing.
                            if (delegate.repository.isAvailable()) {
                                // The router is looked up through the host fragment's parents at
                                // click time.
                                t_2.openDeeplink(CommonUtils2.findConveyRouterInParents(delegate.host.fragment), uri)
                                delegate.analytics.trackCurrencyClick(currency.name)
                            }
                        }
                    }
                }
            }
            5 -> {
                val fragment = target as ArticleFragment
                if (event == "CLICK") {
                    if (cell is BannerCell) {
                        // A banner click reports its id, converted with toInt, only when the id is
                        // non-null; the action link opens either way.
                        val id = cell.model.id
                        if (id != null) {
                            fragment.viewModel.onBannerClick(id.toInt())
                        }
                        fragment.openUrlSafely(cell.model.actionLink)
                    } else if (cell is LessonProductButtonCell) {
                        // A lesson product button opens its own link; clicks on other cells are
                        // ignored.
                        fragment.openUrlSafely(cell.link)
                    }
                }
            }
        }
    }
}
