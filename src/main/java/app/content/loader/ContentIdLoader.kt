package app.content.loader

import app.contentapi.ContentSource
import app.contentapi.TitleProvider
import feedback.api.FeedbackRepository
import inv.feature.sbercmsservice.api.domain.models.content.ContentId
import androidx.activity.s_2

/**
 * Если не передавать параметр source, будет использован тайтл из config.
 */
class ContentIdLoader(
    private val repository: FeedbackRepository,
    private val config: TitleProvider,
) : ContentSource {

    /**
     * Read once when the loader is built, so later changes to config.title are not seen; a null
     * title becomes an empty string.
     */
    private val defaultSource = config.title.orEmpty()

    override suspend fun loadContentList(
        ids: List<ContentId>,
        source: String?,
        forceUpdate: Boolean
    ) = repository.getContentItems(ids, source.resolve(), forceUpdate)

    override suspend fun loadContentById(
        id: ContentId,
        source: String?,
        forceUpdate: Boolean
    ) = loadContentList(listOf(id), source, forceUpdate)

    /**
     * A non-null source goes through contentVersion; only a null source falls back to defaultSource.
     */
    private fun String?.resolve() = this?.let { contentVersion(it) } ?: defaultSource
}
