/*
 * Shows portfolio publications as a headered list with one cell group per publication. Each group
 * is filled by its own PublicationPreviewFragmentDelegateLogic. Groups and logics are built once
 * in init, in publication order. Attach shows the list and then attaches every logic, and detach
 * detaches them while the list object stays as it is.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.cells.CellContainer
import app.cells.HeaderedItemList
import app.cells.SingleCellGroup
import app.calsalin.CompositeSectionInfo
import inv.feature.feed.analytics.api.SectionType
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker
import inv.feature.feed.composite.api.composite.model.section.PortfolioPublicationsSection
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.feature.feed.composite.impl.presentation.renderer.portfolio.content
import inv.feature.feed.composite.impl.presentation.renderer.portfolio.publications
import inv.feature.feed.composite.impl.presentation.renderer.portfolio.show
import inv.feature.feed.composite.impl.presentation.renderer.portfolio.track

internal class PortfolioPublicationsFragmentDelegate(
    host: CompositeHost,
    private val adapter: CellContainer,
    section: PortfolioPublicationsSection
) : CompositeFragmentDelegate(host) {

    /**
     * The tracker is resolved on the first action that reaches the adapter handler.
     */
    internal val analytics: CompositeAnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(CompositeAnalyticsTracker::class, null, null)
    }

    internal val sectionModel = CompositeSectionInfo(type = SectionType.PORTFOLIO_PUBLICATIONS)

    private val cells = HeaderedItemList()
    /**
     * This list runs parallel to the groups in cells: the logic at each index drives the group
     * added at that same step.
     */
    private val publicationLogics = ArrayList<PublicationPreviewFragmentDelegateLogic>()

    init {
        // Every action from the adapter is reported under the PORTFOLIO_PUBLICATIONS section info.
        adapter.setActionHandler { action -> analytics.track(sectionModel, action) }
        // Each publication gets its own cell group, filled by its own logic
        section.content.publications.forEach {
            // Each group is added to cells before its logic is created, so the list order follows
            // the publication order.
            val singleCellGroup = SingleCellGroup()
            cells.add(singleCellGroup)
            // Each logic receives this delegate, its own group, the publication, that
            // publication's id and the section type.
            publicationLogics.add(
                PublicationPreviewFragmentDelegateLogic(
                    this,
                    singleCellGroup,
                    it,
                    it.id,
                    sectionModel.type
                )
            )
        }
    }

    override fun onAttachDelegate() {
        // The same list is shown on every attach, and only after that are the logics attached.
        adapter.show(cells)
        publicationLogics.forEach { logic -> logic.attach() }
    }

    override fun onDetachDelegate() {
        // Detaching stops the logics but keeps the groups, so a later attach shows the same cells
        // again.
        publicationLogics.forEach { logic -> logic.detach() }
    }
}
