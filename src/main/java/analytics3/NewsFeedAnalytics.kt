/*
 * Turns news feed and article callbacks into named analytics events, and every event sent goes
 * through track, which adds the user's qualification flag. Most feed events also carry attributes
 * from feedParams, and several attach how long a feed or article has been open, read from the
 * FeedTimer and formatted by timeSpent. Events meant to fire once per visit are gated by a bitmask
 * per FeedType in shownFlags. reportFocus and reportClose drop a feed's mask so those events can
 * fire again, and reportFocus also restarts that feed's timer. The daily review event is gated a
 * second time by a flag kept in a TimedCache.
 */
package analytics3

import app.analytics2.AnalyticsEventTracker
import account.AccountApi
import app.cache.TimedCache
import app.feed.analytics2.FeedAnalyticsListener
import app.feed.analytics2.FeedTimer
import app.feed.analytics2.FeedType
import cacheutil.ListHashHelper
import user.agreements.UserLevelState

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The AccountApi is used only to build the TimedCache below and is not kept as a field.
 */
class NewsFeedAnalytics(
    private val qualifications: UserLevelState,
    private val timeTracker: FeedTimer,
    cache: AccountApi
) : AnalyticsEventTracker(), FeedAnalyticsListener {

    private companion object {
        const val NEWS_FEED_DAILY_REVIEW_SHOW_KEY = "NEWS_FEED_DAILY_REVIEW_SHOW"

        /**
         * These two bits sit above the bits 0x1 to 0x20 used inline below: TRACKED_ONCE gates the
         * article OtherNews event and TRACKED_PER_TAB gates the feed Show event.
         */
        const val TRACKED_ONCE = 0x40
        const val TRACKED_PER_TAB = 0x80
    }

    /**
     * Holds the daily review flag under NEWS_FEED_DAILY_REVIEW_SHOW_KEY; unlike shownFlags,
     * reportFocus and reportClose never clear it.
     */
    private val cacheWithAutoClear: TimedCache<Any> = ListHashHelper.createCache(cache, "feed_analytics_cache")

    // Bit flags of the events already sent for each feed
    private val shownFlags = HashMap<FeedType, Int>()

    /**
     * Param1 here is the same flag that track adds to every event, and Param2 is the level's
     * analyticsTag.
     */
    override fun getUserQualifications(): Map<String, Any> = mapOf(
        "Param2" to qualifications.getLevel().analyticsTag,
        "Param1" to qualifications.isQualified()
    )

    override fun reportStart() {
        trackSimple("News Filter Show")
    }

    override fun reportStop() {
        trackSimple("News Filter Clear Click")
    }

    override fun reportRefresh() {
        trackSimple("News Filter AllIndustry Click")
    }

    override fun reportPause() {
        trackSimple("News Feed Cross Click")
    }

    override fun reportResume() {
        trackSimple("News Feed More Click")
    }

    /**
     * Sends the 50News milestone at most once per feed visit by setting bit 0x20 before tracking,
     * and the attached duration is the time spent up to this first call. For example, a mask of
     * 0x4 becomes 0x24 and the event is sent; a second call finds 0x20 set and does nothing.
     */
    override fun reportExpand(feedType: FeedType) {
        val mask = shownFlags.getOrDefault(feedType, 0)
        if (!hasFlag(mask, 0x20)) {
            shownFlags[feedType] = mask or 0x20
            track(
                "News Feed 50News Show",
                feedParams(feedType) + timeSpent(feedType, "NewsFeedTimeSpent")
            )
        }
    }

    override fun reportScreenOpened() {
        trackSimple("News Filter Back Click")
    }

    /**
     * Same once-per-visit pattern as reportExpand, using bit 0x10 for the 40News milestone.
     */
    override fun reportCollapse(feedType: FeedType) {
        val mask = shownFlags.getOrDefault(feedType, 0)
        if (!hasFlag(mask, 0x10)) {
            shownFlags[feedType] = mask or 0x10
            track(
                "News Feed 40News Show",
                feedParams(feedType) + timeSpent(feedType, "NewsFeedTimeSpent")
            )
        }
    }

    override fun reportScreenClosed() {
        trackSimple("News Filter AllIndustry Back Click")
    }

    /**
     * A null source is sent as a null value, not left out.
     */
    override fun reportRetry(feedType: FeedType, source: String?) {
        track("News Feed Source Click", feedParams(feedType) + ("SourceSelect" to source))
    }

    /**
     * Same once-per-visit pattern, using bit 0x4 for the 20News milestone.
     */
    override fun reportScroll(feedType: FeedType) {
        val mask = shownFlags.getOrDefault(feedType, 0)
        if (!hasFlag(mask, 0x4)) {
            shownFlags[feedType] = mask or 0x4
            track(
                "News Feed 20News Show",
                feedParams(feedType) + timeSpent(feedType, "NewsFeedTimeSpent")
            )
        }
    }

    /**
     * Same once-per-visit pattern, using bit 0x8 for the 30News milestone.
     */
    override fun reportLongPress(feedType: FeedType) {
        val mask = shownFlags.getOrDefault(feedType, 0)
        if (!hasFlag(mask, 0x8)) {
            shownFlags[feedType] = mask or 0x8
            track(
                "News Feed 30News Show",
                feedParams(feedType) + timeSpent(feedType, "NewsFeedTimeSpent")
            )
        }
    }

    override fun reportSwipe(feedType: FeedType) {
        track("News Feed Back Click", feedParams(feedType))
    }

    /**
     * Restarts timing and forgets which gated events were sent, so the milestones, Show and
     * OtherNews can fire again for this feed.
     */
    override fun reportFocus(feedType: FeedType) {
        timeTracker.startTiming(feedType)
        shownFlags.remove(feedType)
    }

    /**
     * Only stops the timer; the mask stays, so milestones already sent stay suppressed.
     */
    override fun reportHover(feedType: FeedType) {
        timeTracker.stopTiming(feedType)
    }

    /**
     * Resets the timer and clears the mask like reportFocus, but does not start a new timing.
     */
    override fun reportClose(feedType: FeedType) {
        timeTracker.resetTiming(feedType)
        shownFlags.remove(feedType)
    }

    override fun reportViewed(feedType: FeedType) {
        track("News Feed ptr Show", feedParams(feedType))
    }

    /**
     * Same once-per-visit pattern, using bit 0x2 for the 10News milestone.
     */
    override fun reportDismissed(feedType: FeedType) {
        val mask = shownFlags.getOrDefault(feedType, 0)
        if (!hasFlag(mask, 0x2)) {
            shownFlags[feedType] = mask or 0x2
            track(
                "News Feed 10News Show",
                feedParams(feedType) + timeSpent(feedType, "NewsFeedTimeSpent")
            )
        }
    }

    override fun reportMark(feedType: FeedType, error: String?) {
        track("News Feed Error", feedParams(feedType) + ("NewsFeedError" to error))
    }

    override fun reportItemTap(mainFeed: FeedType.MainFeed) {
        track("News Feed Filter Click", feedParams(mainFeed))
    }

    /**
     * Gated by TRACKED_PER_TAB, so going back to a tab does not resend Show until reportFocus or
     * reportClose clears that feed's mask.
     */
    override fun reportTabSelected(feedType: FeedType) {
        val mask = shownFlags.getOrDefault(feedType, 0)
        if (!hasFlag(mask, TRACKED_PER_TAB)) {
            shownFlags[feedType] = mask or TRACKED_PER_TAB
            track("News Feed Show", feedParams(feedType))
        }
    }

    /**
     * No feed is involved here, so no feed attributes or time spent are attached, and the rubric
     * attribute comes from isComment.
     */
    override fun reportFlag(from: String, article: String, industry: String, isComment: Boolean) {
        track(
            "News Article Show",
            mapOf(
                "from" to from,
                "ArticleSource" to "Interfax",
                "ArticleRubric" to if (isComment) "Comment" else "CommonArticle",
                "ArticleInstrument" to article,
                "ArticleIndustry" to industry
            )
        )
    }

    override fun reportChipClick(feedType: FeedType, value: String?) {
        track("News Feed InstrumentChips Click", feedParams(feedType) + ("ISIN" to value))
    }

    override fun reportChipRemoved(feedType: FeedType, value: String?) {
        track("News Feed Rubric Click", feedParams(feedType) + ("RubricSelect" to value))
    }

    override fun reportPayload(reviewType: String?, publicationId: String?) {
        // The lookup key is a fresh FeedType.MainFeed(false), so the bit is found again only if it
        // compares equal to the key stored by an earlier call.
        val mainFeed = FeedType.MainFeed(false)
        val mask = shownFlags.getOrDefault(mainFeed, 0)
        // Both guards must pass: bit 0x1 must be clear and the cached value must not be true, and
        // a missing entry counts as not true.
        if (!hasFlag(mask, 0x1)
                && cacheWithAutoClear.getValue(Boolean::class.javaObjectType, NEWS_FEED_DAILY_REVIEW_SHOW_KEY) != true) {
            shownFlags[mainFeed] = mask or 0x1
            track(
                "News Feed DailyReview Show",
                mapOf("ReviewType" to reviewType, "PublicationId" to publicationId)
            )
            // The cache entry is written only after the event has been sent.
            cacheWithAutoClear.put(NEWS_FEED_DAILY_REVIEW_SHOW_KEY, true)
        }
    }

    override fun reportAction(action: String?, publicationId: String?) {
        track(
            "News Feed DailyReview Click",
            mapOf("ReviewType" to action, "PublicationId" to publicationId)
        )
    }

    override fun reportSearchStarted() {
        track("News Filter Error", mapOf("NewsFilterError" to "DictionaryEr"))
    }

    override fun reportCount(count: Int, inputValue: String?, instrument: String?) {
        // Null inputs are left out of the map rather than sent as null, but the count is always
        // included.
        val data = mutableMapOf<String, Any?>()
        if (inputValue != null) {
            data["SourceSelect"] = inputValue
        }
        if (instrument != null) {
            data["IndustrySelect"] = instrument
        }
        data["CountFilterSelect"] = count
        track("News Filter Accept Click", data)
    }

    override fun reportFullEvent(
        feedType: FeedType,
        source: String?,
        rubric: String?,
        industry: String?,
        instrument: String?,
        eventType: String?,
        publicationId: String?,
        selectionId: String?
    ) {
        // Feed attributes go in first, so a later key with the same name would replace them. The
        // four article fields are always present, possibly as null, while the last three ids are
        // added only when non-null.
        val data = mutableMapOf<String, Any?>()
        data.putAll(feedParams(feedType))
        data["ArticleSource"] = source
        data["ArticleRubric"] = rubric
        data["ArticleIndustry"] = industry
        data["ArticleInstrument"] = instrument
        if (eventType != null) {
            data["EventType"] = eventType
        }
        if (publicationId != null) {
            data["PublicationId"] = publicationId
        }
        if (selectionId != null) {
            data["SelectionId"] = selectionId
        }
        track("News Feed Article Click", data)
    }

    override fun reportToggle(
        article: FeedType.ArticleFeed,
        isComment: Boolean,
        industry: String,
        instrument: String?
    ) {
        track(
            "News ArticleFeed Article Click",
            mapOf(
                "ArticleSource" to "Interfax",
                "ArticleRubric" to if (isComment) "Comment" else "CommonArticle",
                "ArticleInstrument" to industry,
                "ArticleIndustry" to instrument,
                timeSpent(article, "NewsArticleTimeSpent")
            )
        )
    }

    override fun reportNavigate(article: FeedType.ArticleFeed, industry: String?) {
        track(
            "News ArticleFeed InstrumentChips Click",
            mapOf("ISIN" to industry, timeSpent(article, "NewsArticleTimeSpent"))
        )
    }

    override fun reportOpen(article: FeedType.ArticleFeed, industry: String?) {
        track(
            "News Article Industry Click",
            mapOf("IndustrySelect" to industry, timeSpent(article, "NewsArticleTimeSpent"))
        )
    }

    override fun reportSubmit(article: FeedType.ArticleFeed, industry: String?) {
        track(
            "News Article Instrument Click",
            mapOf("ISIN" to industry, timeSpent(article, "NewsArticleTimeSpent"))
        )
    }

    override fun reportSectionShown(
        articleFeed: FeedType.ArticleFeed,
        isComment: Boolean,
        article: String?,
        industry: String?
    ) {
        // TRACKED_ONCE limits OtherNews to one send per article feed until that feed's mask is
        // cleared.
        val mask = shownFlags.getOrDefault(articleFeed, 0)
        if(!hasFlag(mask, TRACKED_ONCE)) {
            shownFlags[articleFeed] = mask or TRACKED_ONCE
            track(
                "News Article OtherNews Show",
                mapOf(
                    "ArticleSource" to "Interfax",
                    "ArticleRubric" to if (isComment) "Comment" else "CommonArticle",
                    "ArticleInstrument" to article,
                    "ArticleIndustry" to industry
                )
            )
        }
    }

    override fun reportSectionHidden(
        articleFeed: FeedType.ArticleFeed,
        isComment: Boolean,
        article: String?,
        industry: String?
    ) {
        // Attaches the article feed's time spent as measured at the moment of this call.
        track(
            "News Article Back Click",
            mapOf(
                "ArticleSource" to "Interfax",
                "ArticleRubric" to if (isComment) "Comment" else "CommonArticle",
                "ArticleInstrument" to article,
                "ArticleIndustry" to industry,
                timeSpent(articleFeed, "NewsArticleTimeSpent")
            )
        )
    }

    override fun reportError(error: String?) {
        track("News Article Error", mapOf("NewsArticleError" to error))
    }

    // Formats the tracked duration as hh:mm:ss
    private fun timeSpent(timer: FeedType, attrName: String): Pair<String, String> {
        // Hours are not wrapped, while minutes and seconds are taken modulo 60. For example,
        // 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3,725 % 60 = 5 seconds, so
        // "01:02:05"; 100 hours gives "100:00:00".
        val mills = timeTracker.measureDuration(timer)
        val vals = listOf(
            TimeUnit.MILLISECONDS.toHours(mills),
            TimeUnit.MILLISECONDS.toMinutes(mills) % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(mills) % TimeUnit.MINUTES.toSeconds(1)
        )
        // Locale.ROOT keeps ASCII digits whatever the device locale is.
        val timeFmt = String.format(Locale.ROOT, "%02d:%02d:%02d", vals[0], vals[1], vals[2])
        // Returned as a Pair so callers can add it to a map with + or list it inside mapOf.
        return attrName to timeFmt
    }

    private fun trackSimple(eventName: String) {
        track(eventName, emptyMap())
    }

    /**
     * Parses as (flag and mask) == flag, because named infix calls bind tighter than ==, so it is
     * true only when every bit of flag is set in mask.
     */
    private fun hasFlag(mask: Int, flag: Int) = flag and mask == flag

    /**
     * Param1 is placed first, so a key of the same name in data would replace it.
     */
    private fun track(eventName: String, data: Map<String, Any?>) {
        sendSimpleEvent(
            eventName, mapOf(
                "Param1" to qualifications.isQualified()
            ) + data
        )
    }

    /**
     * Only non-null attributes are added, so an absent value becomes a missing key rather than a
     * null entry.
     */
    private fun feedParams(feedType: FeedType): Map<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        feedType.feedName()?.let { params["FeedType"] = it }
        feedType.sourceName()?.let { params["FeedSource"] = it }
        feedType.commentType()?.let { params["FeedRubric"] = it }
        feedType.industryName()?.let { params["FeedIndustry"] = it }

        return params
    }
}
