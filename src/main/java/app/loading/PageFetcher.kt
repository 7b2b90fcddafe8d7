package app.loading

import inv.feature.infoservice.research.api.model.presentation.EventType
import inv.util.result.InvestorResult
import publication.PublicationAnalytic

/**
 *
 * Определяет, что лоадер поддерживает пагинацию данных.
 */
interface PageFetcher {
    /**
     * offset and limit select the page; types are the publication types asked for.
     */
    suspend fun fetchPage(offset: Int, limit: Int, types: List<EventType>): InvestorResult<List<PublicationAnalytic>>
}
