package inv.feature.infoservice.research.impl.model.presentation

import inv.design.view.card.NewsCardView
import inv.feature.infoservice.core.domain.model.FormattedText
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState

/**
 * The blocks of a research comment's details list, in the order the view model adds them.
 */
sealed class ResearchCommentDetailsViewState {

    /** One paragraph of the comment. */
    data class Text(
        val title: CharSequence?,
        val text: FormattedText?,
    ) : ResearchCommentDetailsViewState()

    data class Tags(
        val tags: List<NewsCardView.Tag>,
    ) : ResearchCommentDetailsViewState()

    /**
     * A selection's instruments: shimmer items while loading, then one SelectionItem per
     * instrument.
     */
    data class Selection(
        val id: String,
        val instruments: List<Any>,
    ) : ResearchCommentDetailsViewState() {

        enum class Status {
            NEW,
            DELETE,
        }

        data class SelectionItem(
            val selectionId: String,
            val ticker: String,
            val classCode: String,
            @JvmField val status: Status?,
            val logoId: String?,
            val title: String?,
            val isNoAccess: Boolean,
        )

        object SelectionShimmerItem
    }

    /** The button that opens the selection with this id. */
    data class SelectionButton(
        val id: String,
    ) : ResearchCommentDetailsViewState()

    data class Authors(
        val authors: String?,
    ) : ResearchCommentDetailsViewState()

    object Disclaimer : ResearchCommentDetailsViewState()

    /** Placeholder markers while the instruments load, then their view states. */
    data class InstrumentList(
        val instruments: List<Any>,
    ) : ResearchCommentDetailsViewState()

    /** Other comments to read next. */
    data class OthersBlock(
        val comments: List<ResearchCommentViewState>,
    ) : ResearchCommentDetailsViewState()
}
