/*
 * Dispatches cell events from several screens to screen-specific handling, picking the branch by
 * the Int id given at construction and casting value to that screen's type. onEvent then uses the
 * tapped item, the event's String id and the args list to decide what to open, show or track.
 * Analytics delegates are resolved at the moment of each click, and unmatched event ids or tag
 * types do nothing.
 */
package app.feed.actions

import android.net.Uri
import android.widget.Toast
import androidx.core.os.bundleOf
import app.cells.BindableItem
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import app.events.click.ClickEvent as SectionAction
import app.calsalin.CompositeSectionInfo
import app.cms.IndexCurrencyVO
import app.cms.MoodTendencyVO
import app.currency3.UiHelpers
import inv.coreui.extensions.openInBrowserSafely
import inv.feature.feed.analytics.api.SectionElement
import inv.feature.feed.analytics.api.SectionType
import inv.feature.feed.composite.impl.presentation.renderer.ButtonContentItemFragmentDelegate
import inv.feature.feed.composite.impl.presentation.renderer.SelectionCommentContentItemFragmentDelegate
import inv.feature.market.main.composite.presentation.sections.moodAndTendencies.MoodAndTendenciesFragmentDelegate
import inv.feature.corpactionscoreui.presentation.cells.MelteNorSimpleTextCell
import inv.feature.corpactionsreports.impl.domain.main.models.filters.ReportFilterType
import inv.feature.corpactionsreports.impl.presentation.ReportAccountHistoryFilters
import inv.feature.corpactionsreports.impl.presentation.ReportStatusHistoryFilters
import inv.feature.corpactionsreports.impl.presentation.ReportTypeHistoryFilters
import inv.feature.corpactionsreports.impl.presentation.ReportsChoosePeriodFilters
import inv.feature.corpactionsreports.impl.presentation.main.filters.ReportsFilterMainFragment
import ru.melrano.investor.R
import unnamed.CommonUtils2
import bundles.BundleBuilder
import fragmentresults.FragmentResults

/**
 * One listener for several screens: id 0 expects a ReportsFilterMainFragment, 1 a
 * ButtonContentItemFragmentDelegate, 2 a SelectionCommentContentItemFragmentDelegate, 3 an
 * InstrumentListFragmentDelegate, and any other id a MoodAndTendenciesFragmentDelegate. A
 * mismatched value throws ClassCastException on the first action.
 * Ids 0, 1, 2 and the other ids' (the market mood section's) actions but TIMER_CLICK are here; id 3
 * and TIMER_CLICK wait, unchanged, in wip/src/main/java/app/feed/actions/ActionHandlerOutlines.kt
 * (no screen constructs id 3; nothing holds the timer's end time).
 */
class ActionHandler(
    val value: Any,
    val id: Int,
) : CellActionListener {

    override fun onEvent(tag: BindableItem<*>, id: String, args: CellEventArgs) {
        when (this.id) {
            0 -> {
                val fragment = value as ReportsFilterMainFragment
                // Only MelteNorSimpleTextCell taps react, and their payload picks which filter
                // dialog opens.
                when (tag) {
                    is MelteNorSimpleTextCell -> {
                        // The filter branch ignores the event id and args; only the tapped cell's
                        // state id chooses the dialog.
                        when (tag.state.id) {
                            // Each dialog is shown through the router found by searching the
                            // fragment's parents; the period filter passes an instance property,
                            // while the other three pass the objects themselves.
                            ReportFilterType.TYPE -> CommonUtils2.showDialog(
                                CommonUtils2.findConveyRouterInParents(fragment), ReportTypeHistoryFilters
                            )

                            ReportFilterType.ACCOUNT -> CommonUtils2.showDialog(
                                CommonUtils2.findConveyRouterInParents(fragment), ReportAccountHistoryFilters
                            )

                            ReportFilterType.PERIOD -> CommonUtils2.showDialog(
                                CommonUtils2.findConveyRouterInParents(fragment), ReportsChoosePeriodFilters.instance
                            )

                            ReportFilterType.STATUS -> CommonUtils2.showDialog(
                                CommonUtils2.findConveyRouterInParents(fragment), ReportStatusHistoryFilters
                            )
                        }
                    }
                }
            }

            // case 1
            1 -> {
                (value as ButtonContentItemFragmentDelegate).apply {
                    (args.getOrNull(0) as? SectionAction.SectionClick)?.also { sc ->
                        val analytics by this.analyticsLazy
                        // Tracking runs before the link opens, and both need a SectionClick as the
                        // first argument; any other argument leaves the click unhandled.
                        analytics.trackElement(this.sectionMeta, SectionElement.CONTENT)
                        this.host.getFragment().requireContext().openInBrowserSafely(sc.link)
                    }
                }
            }

            // case 2
            2 -> {
                (value as SelectionCommentContentItemFragmentDelegate).apply {
                    (args.getOrNull(0) as? SectionAction.SectionClick)?.also { sc ->
                        (sc.clickPayload as? String)?.also { ticker ->
                            val analytics = this.analytics
                            // Tracking needs the click payload to be a ticker String; a non-String
                            // payload skips tracking, but the link below still opens.
                            analytics.trackElement(
                                CompositeSectionInfo(
                                    type = SectionType.INSTRUMENT_SELECTION_COMMENT,
                                    ticker = ticker
                                ),
                                SectionElement.CONTENT
                            )
                        }

                        this.host.getFragment().requireContext().openInBrowserSafely(sc.link)
                    }
                }
            }

            // case else
            else -> {
                (value as MoodAndTendenciesFragmentDelegate).apply {
                    // This id is the event's String parameter, not the constructor's Int, because
                    // a function parameter takes precedence over members of the apply receiver.
                    when (id) {
                        "TENDENCY_CLICK" -> {
                            (args.firstOrNull() as? MoodTendencyVO)?.let {
                                // Mood and tendency clicks share one flow: a bottom sheet with the
                                // item's title and description first, then a tracking call keyed
                                // by that title; a first argument of any other type does nothing.
                                showBottomSheet(it.title, it.description)
                                val analytics by this.analyticsLazy
                                analytics.trackTendencyClick(it.title)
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
                            // INDEX_CLICK expects the index list first and the tapped ticker
                            // second; the first entry with that ticker is used, and no match means
                            // no sheet, navigation or tracking.
                            val first = args.firstOrNull() as? List<IndexCurrencyVO>
                            if (first != null) {
                                val second = args[1] as? String
                                if (second != null) {
                                    val index =
                                        first.find { it.ticker == second }
                                    // The title falls back to the ticker when the subtitle is null
                                    // or empty; for example, subtitle "" with ticker "ABC" gives
                                    // "ABC".
                                    var indexTitle = index?.subtitle.orEmpty()
                                    if (indexTitle.isEmpty()) indexTitle = second
                                    index?.also {
                                        val deeplink = it.deeplink
                                        // Blank deeplinks and the literal strings "null" and "0"
                                        // count as no link, so the index description opens in a
                                        // bottom sheet instead.
                                        if (deeplink.isNullOrBlank() || deeplink == "null" || deeplink == "0") {
                                            showBottomSheet(indexTitle, it.description)
                                            val analytics by this.analyticsLazy
                                            analytics.trackIndexClick(indexTitle)
                                        } else {
                                            try {
                                                // Tracking comes after openUri, so when opening
                                                // throws IllegalArgumentException the click is not
                                                // tracked and only the error toast appears.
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
                            // A non-Int first argument sends nothing; an Int goes to the host
                            // fragment under one string used as both the bundle key and the result
                            // key.
                            val first = args.firstOrNull() as? Int
                            if (first != null) {
                                FragmentResults.passResultToFragment(
                                    bundleOf("market.header.background" to first),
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
