/*
 * Sends news-feed analytics events for one instrument, adding the user's qualification flag and
 * the current ISIN to each. Every event goes through sendEvent, which merges those base fields
 * with the event's own params before passing them to sendSimpleEvent. The feed-show event and the
 * 10 to 50 news-show events fire at most once each between resets, guarded by bits in flags. The
 * news-show events also carry the time from the injected timer, formatted as hh:mm:ss. setIsin
 * calls the timer's update, and reset clears the ISIN, the timer and the flags, so the once-only
 * events can fire again.
 */
package news.feed

import app.analytics2.AnalyticsEventTracker
import inv.feature.infoservice.research.api.model.presentation.EventType
import newsfeed.NewsAnalytics
import java.util.Locale
import java.util.concurrent.TimeUnit
import user.agreements.UserLevelState

class NewsFeedAnalytics(
    private val qualifications: UserLevelState,
    private val timer: NewsEventBus
) : AnalyticsEventTracker(), NewsAnalytics {

    /**
     * Each constant is a distinct bit of flags: the news-show marks use bits 0 to 4 and the
     * feed-show mark uses bit 7. None of them overlap, so all can be set at once.
     */
    companion object {
        private const val NEWS_SHOW_FLAG_10 = 1 shl 0
        private const val NEWS_SHOW_FLAG_20 = 1 shl 1
        private const val NEWS_SHOW_FLAG_30 = 1 shl 2
        private const val NEWS_SHOW_FLAG_40 = 1 shl 3
        private const val NEWS_SHOW_FLAG_50 = 1 shl 4
        private const val NEWS_FEED_FOR_MONTH_FLAG = 1 shl 7
    }

    /**
     * ISIN attached to every event; it stays empty until setIsin is called and again after reset.
     */
    private var isin: String = ""

    // Bit set of show events already sent; cleared on reset
    private var flags: Int = 0

    /**
     * Fires once per reset: the bit is set before sending, so a repeat call finds it already set
     * and sends nothing.
     */
    override fun trackFeedShow() {
        if (!hasFlag(flags, NEWS_FEED_FOR_MONTH_FLAG)) {

            flags = flags or NEWS_FEED_FOR_MONTH_FLAG
            sendEvent("Instrument News Feed Show", emptyMap())
        }
    }

    /**
     * Same once-only pattern as the other news-show thresholds; the elapsed time is read when the
     * event is sent.
     */
    override fun track10NewsShow() {
        if (!hasFlag(flags, NEWS_SHOW_FLAG_10)) {

            flags = flags or NEWS_SHOW_FLAG_10
            sendEvent("Instrument News Feed 10News Show", mapOf(timeSpentParam()))
        }
    }

    override fun setIsin(isin: String) {

        this.isin = isin
        this.timer.update()
    }

    override fun trackSourceClick(source: String) {

        sendEvent("Instrument News Feed Source Click", mapOf("SourceSelect" to source))
    }

    override fun trackError(error: String) {

        sendEvent("Instrument News Feed Error", mapOf("NewsFeedError" to error))
    }

    override fun track50NewsShow() {
        if (!hasFlag(flags, NEWS_SHOW_FLAG_50)) {

            flags = flags or NEWS_SHOW_FLAG_50
            sendEvent("Instrument News Feed 50News Show", mapOf(timeSpentParam()))
        }
    }

    override fun trackArticleClick(
        articleSource: String,
        articleRubric: String,
        reviewSelect: String?,
        publicationId: String?,
        selectionId: String?
    ) {

        val params = mutableMapOf<String, Any?>()
        params["ArticleSource"] = articleSource
        params["ArticleRubric"] = articleRubric

        // A null reviewSelect skips parsing and falls to the else branch, so neither EventType nor
        // ReviewType is added. When a key is added, its value is the raw string, not the parsed
        // type.
        val type = reviewSelect?.let { EventType.EventTypeParser.parse(it) }

        when(type) {
            EventType.ALL_REVIEWS, EventType.RATING_REVIEWS, EventType.ANALYTICS_REVIEWS ->
                params["EventType"] = reviewSelect
            EventType.INDICATORS_COMMENT, EventType.DIVIDENDS_COMMENT ->
                params["ReviewType"] = reviewSelect
            else -> { }
        }

        // Null ids are left out of the map rather than sent as null.
        publicationId?.let { params["PublicationId"] = it }
        selectionId?.let { params["SelectionId"] = it }
        sendEvent("Instrument News Feed Article Click", params)
    }

    override fun track30NewsShow() {
        if (!hasFlag(flags, NEWS_SHOW_FLAG_30)) {

            flags = flags or NEWS_SHOW_FLAG_30
            sendEvent("Instrument News Feed 30News Show", mapOf(timeSpentParam()))
        }
    }

    override fun trackRubricClick(rubric: String) {

        sendEvent("Instrument News Feed Rubric Click", mapOf("RubricSelect" to rubric))
    }

    override fun track40NewsShow() {
        if (!hasFlag(flags, NEWS_SHOW_FLAG_40)) {

            flags = flags or NEWS_SHOW_FLAG_40
            sendEvent("Instrument News Feed 40News Show", mapOf(timeSpentParam()))
        }
    }

    override fun track20NewsShow() {
        if (!hasFlag(flags, NEWS_SHOW_FLAG_20)) {
            flags = flags or NEWS_SHOW_FLAG_20
            sendEvent("Instrument News Feed 20News Show", mapOf(timeSpentParam()))
        }
    }

    /**
     * Setting flags to 0 re-arms every once-only show event.
     */
    override fun reset() {
        isin = ""
        timer.reset()
        flags = 0
    }

    /**
     * Reports the qualification flag under Param1 and the level's analyticsTag under Param2.
     */
    override fun getUserQualifications(): Map<String, Any> =
        mapOf(
            "Param2" to qualifications.level.analyticsTag,
            "Param1" to qualifications.isQualified
        )

    /**
     * In Kotlin the infix `and` binds tighter than `==`, so this tests (current and flag) == flag.
     * For example, current 0b101 with flag 0b100 gives 0b100, which is true.
     */
    fun hasFlag(current: Int, flag: Int): Boolean {
        return current and flag == flag
    }

    /**
     * Hours are not wrapped, while minutes and seconds are taken modulo 60. For example, 3,725,000
     * ms gives 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s, so 01:02:05. Locale.ROOT keeps the digits
     * ASCII whatever the device locale.
     */
    fun timeSpentParam(): Pair<String, String> {

        val elapsed = timer.elapsed()

        val h = TimeUnit.MILLISECONDS.toHours(elapsed)
        val min = TimeUnit.MILLISECONDS.toMinutes(elapsed) % TimeUnit.HOURS.toMinutes(1)
        val sec = TimeUnit.MILLISECONDS.toSeconds(elapsed) % TimeUnit.MINUTES.toSeconds(1)
        val time = String.format(Locale.ROOT,"%02d:%02d:%02d", h, min, sec)

        return "NewsFeedTimeSpent" to time
    }

    /**
     * The base fields go in first and params are merged over them, so an event param named Param1
     * or ISIN replaces the base value.
     */
    fun sendEvent(name: String, params: Map<String, Any?>) {

        val conf = mutableMapOf<String, Any?>()
        conf["Param1"] = qualifications.isQualified
        conf["ISIN"] = isin
        conf.putAll(params)
        sendSimpleEvent(name, conf)
    }
}
