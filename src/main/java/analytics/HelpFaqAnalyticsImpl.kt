/*
 * Turns each FAQ screen callback into a single tracker call with a fixed event name. Callbacks
 * that carry a category, link, question or result title log it as one named pair through
 * logEventPairs. The others call logEvent with null.
 */
package analytics

import inv.library.analytics.api.domain.logEvent
import inv.library.analytics.api.domain.logEventPairs
import tracking.AnalyticsTracker

/**
 * Logs each FAQ event under its own name; names and values go to the analytics tracker.
 */
class HelpFaqAnalyticsImpl(private val analytics: AnalyticsTracker) : HelpFaqAnalytics {

    override fun trackScreenView() {
        analytics.logEvent("FAQ Show", null)
    }

    override fun trackSearchClick() {
        analytics.logEvent("FAQ ActionSearch Click", null)
    }

    override fun trackCategoryClick(categoryName: String) {
        analytics.logEventPairs("FAQ Category Click", "Category" to categoryName)
    }

    override fun trackLinkClick(link: String) {
        analytics.logEventPairs("FAQ Useful Link Click", "Link" to link)
    }

    override fun onTutorialClick() {
        analytics.logEvent("FAQ Useful Tutorial Click", null)
    }

    /**
     * Logs that a category's questions are shown; the tap on the category is trackCategoryClick.
     */
    override fun trackCategory(categoryName: String) {
        analytics.logEventPairs("FAQ Category Show", "Category" to categoryName)
    }

    override fun trackQuestionClick(questionTitle: String) {
        analytics.logEventPairs("FAQ Question Click", "Question" to questionTitle)
    }

    /**
     * Logs the answer screen's show; the FAQ list's show goes through trackScreenView.
     */
    override fun trackScreenOpened() {
        analytics.logEvent("FAQ Answer Show", null)
    }

    /**
     * Logs a tap on a search result, keyed by the result's title.
     */
    override fun onItemClicked(title: String) {
        analytics.logEventPairs("FAQ Search Result Click", "Title" to title)
    }

    override fun onSearchEmpty() {
        analytics.logEvent("FAQ Search Empty", null)
    }
}
