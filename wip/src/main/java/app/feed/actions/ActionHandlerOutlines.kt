package app.feed.actions

import android.net.Uri
import android.widget.Toast
import app.currency3.UiHelpers
import bundles.BundleBuilder
import app.support.util.FragmentResults
import inv.feature.market.analytics.api.model.MarketTab
import inv.feature.market.main.composite.presentation.sections.instrumentlist.InstrumentListFragmentDelegate
import inv.feature.market.main.composite.presentation.sections.moodAndTendencies.MoodAndTendenciesFragmentDelegate
import app.cms.IndexCurrencyVO
import app.cms.MoodTendencyVO
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen

/**
 * Moved unchanged out of ActionHandler (app/feed/actions/ActionHandler.kt): id 3 and the else
 * branch (id 1, the button section, and id 2, the selection comment, are back), since no built file or goal screen constructs them; each goes back into ActionHandler's when
 * when its constructing screen comes in.
 */
class ActionHandlerOutlines(
    val value: Any,
    val id: Int,
) : CellActionListener {

    override fun onAction(tag: BindableItem, id: String, args: CellEventArgs) {
        when (this.id) {
            // case 3
            3 -> {
                (value as InstrumentListFragmentDelegate).apply {
                    // Each known name opens the market root on its tab and then records the tab
                    // click; unknown names do nothing.
                    when (id) {
                        "STOCKS_CLICK" -> {
                            CommonUtils2.navigateForward(
                                CommonUtils2.findConveyRouterInParents(host.getFragment()),
                                MarketRootScreen(
                                    assetTabState = "ALL_STOCK"
                                )
                            )
                            service.trackTabClick(MarketTab.STOCK)
                        }

                        "CURRENCIES_CLICK" -> {
                            CommonUtils2.navigateForward(
                                CommonUtils2.findConveyRouterInParents(host.getFragment()),
                                MarketRootScreen(
                                    assetTabState = "ALL_CURRENCIES"
                                )
                            )
                            service.trackTabClick(MarketTab.CURRENCY)
                        }

                        "BONDS_CLICK" -> {
                            CommonUtils2.navigateForward(
                                CommonUtils2.findConveyRouterInParents(host.getFragment()),
                                MarketRootScreen(
                                    assetTabState = "ALL_BOND"
                                )
                            )
                            service.trackTabClick(MarketTab.BOND)
                        }

                        "FUNDS_CLICK" -> {
                            CommonUtils2.navigateForward(
                                CommonUtils2.findConveyRouterInParents(host.getFragment()),
                                MarketRootScreen(
                                    assetTabState = "ALL_FUND"
                                )
                            )
                            service.trackTabClick(MarketTab.FUNDS)
                        }
                    }
                }
            }

            // case else
            else -> {
                (value as MoodAndTendenciesFragmentDelegate).apply {
                    when (id) {
                        "TENDENCY_CLICK" -> {
                            (args.firstOrNull() as? MoodTendencyVO)?.let {
                                showBottomSheet(it.title, it.description)
                                val analytics by this.analyticsLazy
                                analytics.trackTendencyClick(it.title)
                            }
                        }

                        "TIMER_CLICK" -> {
                            // The timer sheet appears only while an end time is available.
                            val aendTime = feature.timerEndTime()
                            if (aendTime != null) {
                                showBottomSheet(
                                    host.getFragment()
                                        .getString(R.string.timer_message_title), aendTime
                                )
                            }
                        }

                        "MOOD_CLICK" -> {
                            (args.firstOrNull() as? MoodTendencyVO)?.let {
                                showBottomSheet(it.title, it.description)
                                val analytics by this.analyticsLazy
                                analytics.trackMoodClick(it.title)
                            }
                        }

                        "INDEX_CLICK" -> {
                            val args = args
                            // The cast checks only that the value is a List; element types are not
                            // verified at runtime because of erasure.
                            val first = args.firstOrNull() as? List<IndexCurrencyVO>
                            if (first != null) {
                                // The ticker is read by index, so this action must carry at least
                                // two arguments.
                                val second = args[1] as? String
                                if (second != null) {
                                    val index =
                                        first.find { it.ticker == second }
                                    // The title falls back to the ticker when the subtitle is null
                                    // or empty; subtitle "" with ticker "ABC" gives "ABC".
                                    var indexTitle = index?.subtitle.orEmpty()
                                    if (indexTitle.isEmpty()) indexTitle = second
                                    // When no entry matches the ticker, nothing is shown or
                                    // tracked.
                                    index?.also {
                                        val deeplink = it.deeplink
                                        // A blank deeplink, or the literal text "null" or "0",
                                        // counts as absent, so the description sheet is shown
                                        // instead of navigating.
                                        if (deeplink.isNullOrBlank() || deeplink == "null" || deeplink == "0") {
                                            showBottomSheet(indexTitle, it.description)
                                            val analytics by this.analyticsLazy
                                            analytics.trackIndexClick(indexTitle)
                                        } else {
                                            // Only IllegalArgumentException is caught and shown as
                                            // a toast; tracking is skipped then because it follows
                                            // the open call.
                                            try {
                                                UiHelpers.openUri(
                                                    host.getFragment(),
                                                    Uri.parse(deeplink)
                                                )
                                                val analytics by this.analyticsLazy
                                                analytics.trackIndexClick(
                                                    indexTitle
                                                )
                                            } catch (e: IllegalArgumentException) {
                                                Toast.makeText(
                                                    host.getFragment().context,
                                                    R.string.error_open_deeplink,
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        "MOOD_BG_SELECTED" -> {
                            val args = args
                            // A first argument that is not an Int is ignored.
                            val first = args.firstOrNull() as? Int
                            if (first != null) {
                                // The same string serves as both the bundle key and the result
                                // key.
                                FragmentResults.setResult(
                                    BundleBuilder.bundleOf("market.header.background" to first),
                                    host.getFragment(),
                                    "market.header.background"
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
