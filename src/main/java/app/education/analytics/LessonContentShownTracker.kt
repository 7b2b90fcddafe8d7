package app.education.analytics

import common.ContentShownListener
import tracking.AnalyticsTracker

/**
 * Sends one tracker event each time the lesson screen shows a loaded lesson.
 */
class LessonContentShownTracker(private val tracker: AnalyticsTracker) : ContentShownListener {

    override fun onContentShown() {
        tracker.trackEvent("Education Lesson Content Show")
    }
}
