package selection

import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState
import java.util.function.UnaryOperator

/**
 * Puts the loaded [selection] in the place of the details list's selection block with the same
 * id; every other block stays as it is.
 */
class SelectionUpdater(
    private val selection: ResearchCommentDetailsViewState.Selection,
) : UnaryOperator<ResearchCommentDetailsViewState> {
    override fun apply(item: ResearchCommentDetailsViewState): ResearchCommentDetailsViewState =
        if (item is ResearchCommentDetailsViewState.Selection && item.id == selection.id) selection else item
}
