/*
 * Shows similar publications by giving each one its own SingleCellGroup, appended in order to a
 * shared HeaderedItemList, plus a PublicationPreviewFragmentDelegateLogic that fills that group.
 * Groups and logics are created together in init, so logics[i] always drives the i-th group.
 * Attaching puts the list into the container and then attaches every logic; detaching detaches
 * them all.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.cells.CellContainer
import app.cells.HeaderedItemList
import app.cells.SingleCellGroup
import app.cells.events.setActionListener
import app.calsalin.CompositeSectionInfo
import groups.CellGroups
import inv.feature.feed.analytics.api.SectionType
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker
import inv.feature.feed.composite.api.composite.model.section.SimilarPublicationsSection
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost

internal class SimilarPublicationsFragmentDelegate(compositeHost: CompositeHost,
                                                   private val container: CellContainer,
                                                   section: SimilarPublicationsSection
) :
    CompositeFragmentDelegate(compositeHost) {

    internal val analytics: CompositeAnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(CompositeAnalyticsTracker::class, null, null)
    }
    /**
     * Its type is handed to every logic as sectionType, so previews report the similar-publication
     * section.
     */
    internal val sectionInfo = CompositeSectionInfo(type = SectionType.SIMILAR_PUBLICATION)

    private val items = HeaderedItemList()

    private val logics = ArrayList<PublicationPreviewFragmentDelegateLogic>()

    init {
        // Registered in init rather than on attach, so UI actions reach onUiAction from
        // construction on.
        container.setActionListener { source, action, data ->
            onUiAction(source, action, data)
        }

        section.content.publications.forEach {
            val group = SingleCellGroup()
            CellGroups.append(items, group)
            logics.add(
                PublicationPreviewFragmentDelegateLogic(
                    this,
                    group,
                    it,
                    it.id,
                    sectionType = sectionInfo.type
                )
            )
        }
    }


    override fun onAttachDelegate() {
        // setGroup makes the list the container's group before any logic attaches and starts
        // filling its cells.
        container.setGroup(items)
        logics.forEach { it.attach() }
    }

    override fun onDetachDelegate() {
        logics.forEach { it.detach() }
    }
}
