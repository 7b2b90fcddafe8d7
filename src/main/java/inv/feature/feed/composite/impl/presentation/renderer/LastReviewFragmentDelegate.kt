/*
 * Shows a single card for the latest review, built from the section content. Action tracking is
 * bound at construction. Every action is reported with section info that records the provider name
 * as the publication source and the label text as the rubric.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.cells.CellContainer
import app.calsalin.CompositeSectionInfo
import app.clicks.toProviderVO
import fensavex.LastReviewVO
import inv.feature.feed.analytics.api.SectionType
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker
import inv.feature.feed.composite.api.composite.model.section.LastReviewSectionContent
import inv.feature.feed.composite.impl.presentation.cell.LastReviewCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import listeners.bindActionHandler
import feed.vo.TextVO

class LastReviewFragmentDelegate(
    host: CompositeHost,
    private val adapter: CellContainer,
    private val content: LastReviewSectionContent
) : CompositeFragmentDelegate(host) {

    /**
     * The tracker is resolved from the scope on the first tracked action.
     */
    internal val analytics: CompositeAnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(CompositeAnalyticsTracker::class, null, null)
    }

    /**
     * publicationSource is null when there is no provider or the provider has no name.
     */
    internal val sectionModel =
        CompositeSectionInfo(
            type = SectionType.LAST_REVIEW,
            publicationSource = content.provider?.name?.text,
            publicationRubric = content.label.text
        )

    init {
        // Binding in init means actions are tracked from the start, before attach.
        bindActionHandler(adapter) { action -> analytics.track(sectionModel, action) }
    }

    override fun onAttachDelegate() {
        // The title and link are passed by position between named arguments, so they must stay in
        // their slots. requireContext throws if the fragment has no context at attach time.
        adapter.show(
            LastReviewCell(
                LastReviewVO(
                    publicationId = content.publicationId,
                    label = TextVO(content.label),
                    date = TextVO(content.publicationDate),
                    TextVO(content.title),
                    backgroundImageUrl = content.backgroundImageUrl,
                    content.link,
                    provider = toProviderVO(content.provider, host.fragment.requireContext())
                )
            )
        )
    }
}
