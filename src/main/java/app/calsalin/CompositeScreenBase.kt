/*
 * Turns each composite response into a CompositeScreenInfo and stores it as the current state of
 * the shared CompositeAnalyticsTracker, then tracks the screen view. It also records where each
 * publication preview sits on the screen, in a map kept in the tracker. Subclasses supply the
 * screen info through createScreenInfo, and may override buildScreenInfo to derive it from the
 * response. Error and refresh reports read whatever state the tracker holds at that moment.
 * Clearing removes this screen's entries from the tracker, and clears its state only if it still
 * belongs to this screen.
 */
package app.calsalin

import inv.feature.feed.analytics.api.FeedError
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker
import inv.feature.feed.composite.api.composite.model.section.PublicationPreviewSection
import inv.library.composite.model.CompositeResponse
import inv.netcore.domain.interactor.ConnectionInteractor
import java.util.UUID

/**
 * [CompositeScreenBase] is a base for composite screens. It keeps the screen's [CompositeScreenInfo] in
 * [CompositeAnalyticsTracker] and records the positions of the publications shown on the screen.
 *
 * @property analytics Composite analytics tracker
 * @property connection Network connection interactor
 */
abstract class CompositeScreenBase(
    val analytics: CompositeAnalyticsTracker,
    val connection: ConnectionInteractor
) {
    /**
     * Random key made once per instance, so each screen object keeps its own positions map in
     * countersByKey.
     */
    @JvmField protected val uuidHash = UUID.randomUUID().hashCode()
    @JvmField protected var screenInfo: CompositeScreenInfo? = null

    fun onResponse(response: CompositeResponse) {
        screenInfo = buildScreenInfo(response)
        // The tracker state must be set before trackScreen, because that call reports the current
        // state.
        analytics.state = screenInfo!!
        analytics.trackScreen()
        cacheSectionTitles(response)
    }

    open fun buildScreenInfo(response: CompositeResponse): CompositeScreenInfo {
        return createScreenInfo()
    }

    abstract fun createScreenInfo(): CompositeScreenInfo

    fun reportConnectionError() {
        // Anything other than AVAILABLE counts as offline. Nothing is reported while the tracker
        // has no state.
        val hasInternet = connection.status == ConnectionInteractor.InternetStatus.AVAILABLE
        analytics.state?.let {
            analytics.analytics.trackError(
                if (hasInternet) {
                    FeedError.DATA_NO_CACHE_ERROR
                } else {
                    FeedError.INTERNET_CONNECTION_NO_CACHE_ERROR
                },
                it.type
            )
        }
    }

    fun cacheSectionTitles(response: CompositeResponse) {
        val titles = response.sections.mapNotNull { section ->
            if (section is PublicationPreviewSection) section.data.id else null
        }
        val container = analytics.countersByKey.getOrPut(uuidHash) { LinkedHashMap() }
        // Emptied so that ids from an earlier response do not keep stale positions.
        container.clear()
        // For a duplicate id the last index wins: ids [a, b, a] give a=2 and b=1.
        titles.forEachIndexed { index, id -> container[id] = index }
    }

    fun saveScreenInfo() {
        screenInfo = createScreenInfo()
        analytics.state = screenInfo!!
    }

    fun restoreScreenInfo() {
        analytics.state = screenInfo
        analytics.trackScreen()
    }

    fun reportScreenOpened() {
        analytics.state?.let { analytics.analytics.trackRefresh(it.type, it.screenName) }
    }

    fun clearScreenCache() {
        screenInfo?.screenId?.let { analytics.shownMasks.remove(it) }
        screenInfo?.screenId?.let { analytics.countersByKey.remove(it) }
        // Data class equality: another screen's state that is now in the tracker is left in place.
        if (analytics.state == screenInfo) {
            analytics.state = null
        }
    }
}
