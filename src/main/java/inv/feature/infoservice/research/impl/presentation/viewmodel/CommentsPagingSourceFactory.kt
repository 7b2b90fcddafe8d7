/*
 * Every invoke returns the one source given at construction, rather than building a new instance.
 */
package inv.feature.infoservice.research.impl.presentation.viewmodel

/**
 * Фабрика для [ResearchCommentViewModel]
 * creating instance of [ResearchCommentPagingSource] */
internal class CommentsPagingSourceFactory(private val source: ResearchCommentPagingSource) :
    () -> ResearchCommentPagingSource {

    override fun invoke(): ResearchCommentPagingSource {
        return source
    }
}
