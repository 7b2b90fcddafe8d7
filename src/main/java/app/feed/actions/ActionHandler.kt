package app.feed.actions

import app.cells.BindableItem
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import app.events.click.ClickEvent as SectionAction
import app.calsalin.CompositeSectionInfo
import inv.coreui.extensions.openInBrowserSafely
import inv.feature.feed.analytics.api.SectionElement
import inv.feature.feed.analytics.api.SectionType
import inv.feature.feed.composite.impl.presentation.renderer.ButtonContentItemFragmentDelegate
import inv.feature.feed.composite.impl.presentation.renderer.SelectionCommentContentItemFragmentDelegate
import inv.feature.corpactionscoreui.presentation.cells.MelteNorSimpleTextCell
import inv.feature.corpactionsreports.impl.domain.main.models.filters.ReportFilterType
import inv.feature.corpactionsreports.impl.presentation.ReportAccountHistoryFilters
import inv.feature.corpactionsreports.impl.presentation.ReportStatusHistoryFilters
import inv.feature.corpactionsreports.impl.presentation.ReportTypeHistoryFilters
import inv.feature.corpactionsreports.impl.presentation.ReportsChoosePeriodFilters
import inv.feature.corpactionsreports.impl.presentation.main.filters.ReportsFilterMainFragment
import unnamed.CommonUtils2
import bundles.BundleBuilder
import fragmentresults.FragmentResults

/**
 * One listener for several screens: id 0 expects a ReportsFilterMainFragment, 1 a
 * ButtonContentItemFragmentDelegate, 2 a SelectionCommentContentItemFragmentDelegate, 3 an
 * InstrumentListFragmentDelegate, and any other id a MoodAndTendenciesFragmentDelegate. A
 * mismatched value throws ClassCastException on the first action.
 * Ids 0, 1 and 2 are here; the other ids wait, unchanged, in
 * wip/src/main/java/app/feed/actions/ActionHandlerOutlines.kt until a screen constructs them.
 */
class ActionHandler(
    val value: Any,
    val id: Int,
) : CellActionListener {

    override fun onEvent(tag: BindableItem<*>, id: String, args: CellEventArgs) {
        // this.id picks the screen; the id parameter is the action name, which branches 3 and
        // above read.
        when (this.id) {
            0 -> {
                val fragment = value as ReportsFilterMainFragment
                // Only MelteNorSimpleTextCell taps react, and their payload picks which filter
                // dialog opens.
                when (tag) {
                    is MelteNorSimpleTextCell -> {
                        when (tag.state.id) {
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
                            analytics.trackElement(
                                CompositeSectionInfo(
                                    type = SectionType.INSTRUMENT_SELECTION_COMMENT,
                                    ticker = ticker
                                ),
                                SectionElement.CONTENT
                            )
                        }

                        // The link opens whether or not a ticker was present.
                        this.host.getFragment().requireContext().openInBrowserSafely(sc.link)
                    }
                }
            }
        }
    }
}
