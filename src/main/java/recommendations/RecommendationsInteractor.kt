package recommendations

import app.selection.SolleVelItem
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelList
import java.time.ZonedDateTime

/** The market screen's recommendations: the selections, the analytic selections and their new badges. */
interface RecommendationsInteractor {

    /** Whether selection [id], updated at [date], shows the new badge. */
    suspend fun resolveUpdatedDate(id: String, date: ZonedDateTime?): Boolean

    /** Marks the cached selection [id] as viewed or not. */
    suspend fun updateRecommendationCacheEntity(id: String, isViewed: Boolean)

    suspend fun getRecommendations(): List<SolleVelItem>

    suspend fun getAnalyticSelections(): List<SolleVelList>
}
