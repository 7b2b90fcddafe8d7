/*
 * Adds date separators to a paged stream of research comments, so each run of comments from one
 * day is headed by a formatted day label. Every PagingData emitted upstream is re-emitted
 * downstream with the separators inserted. Its type widens to Any because comments and
 * ResearchSeparatorViewState now share one list.
 */
package inv.feature.infoservice.research.impl.presentation.viewmodel

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import app.clicks.DateParser
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.research.ResearchSeparatorViewState

class CommentSeparatorFlow(private val flow: Flow<PagingData<ResearchCommentViewState>>) :
    Flow<PagingData<Any>> {
    override suspend fun collect(collector: FlowCollector<PagingData<Any>>) {
        flow.collect(
            object : FlowCollector<PagingData<ResearchCommentViewState>> {
                override suspend fun emit(value: PagingData<ResearchCommentViewState>) {
                    collector.emit(
                        value.insertSeparators<ResearchCommentViewState, Any>(TerminalSeparatorType.FULLY_COMPLETE) { before, after ->
                            val afterDate = after?.publishedAt
                            val beforeDate = before?.publishedAt
                            // Comments published on the same day share one date separator
                            val isSameDay = if (afterDate != null && beforeDate != null) afterDate.withZoneSameInstant(beforeDate.zone).toLocalDate() == beforeDate.toLocalDate() else false
                            // When after is null this is the list's end and nothing is added. When
                            // before is null, isSameDay is false, so the first comment still gets
                            // a header.
                            if (isSameDay || after == null) {
                                return@insertSeparators null
                            }
                            ResearchSeparatorViewState(
                                DateParser.formatDay(after.publishedAt)
                            )
                        }
                    )
                }
            }
        )
    }
}
