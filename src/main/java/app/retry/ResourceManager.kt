package app.retry

import app.analytics.tracker.AnalyticsTracker
import app.info.toggle.InfoFeatureToggles

/**
 * The invest idea lists' analytics and switches: an idea's click with its id, isin, ticker and
 * title and a section's "show all" with its system name, sent as events on the app's tracker;
 * [getUserType] tells whether the lists show their disclaimer row (the info service's disclaimers
 * toggle).
 */
class ResourceManager(
    private val tracker: AnalyticsTracker,
    private val toggles: InfoFeatureToggles,
) {

    fun trackIdeaClick(id: Long, isin: String?, ticker: String?, title: String) {
        tracker.trackEvent(
            System.currentTimeMillis(),
            CATEGORY,
            "idea_click",
            "id=$id;isin=${isin.orEmpty()};ticker=${ticker.orEmpty()};title=$title"
        )
    }

    fun trackSectionClick(systemName: String) {
        tracker.trackEvent(System.currentTimeMillis(), CATEGORY, "section_click", systemName)
    }

    fun getUserType(): Boolean = toggles.isDisclaimersEnabled()

    private companion object {
        const val CATEGORY = "invest_ideas"
    }
}
