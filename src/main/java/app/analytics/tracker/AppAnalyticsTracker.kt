/*
 * Turns each tracker call into a named analytics event through one shared send step, while the
 * three setters and clear only change state that send reads when an event goes out. Each event
 * carries the call's own parameters first and then the campaign, user id and screen name as they
 * are at that moment. Those values must therefore be set before the event they should tag. Setting
 * them later changes only the events that follow.
 */
package app.analytics.tracker

import inv.library.analytics.api.domain.logEventPairs
import tracking.AnalyticsTracker as EventTracker

/**
 * [AnalyticsTracker] on the app's analytics: each track and lifecycle call sends one event, named
 * after the call, with its arguments as parameters. The campaign, user id and screen name set
 * here go with every later event until [clear].
 */
class AppAnalyticsTracker(private val analytics: EventTracker) : AnalyticsTracker {

    /**
     * Read by send at the moment each event is built, not captured when a setter runs; null until
     * set, and null again after clear.
     */
    private var campaign: String? = null
    private var userId: String? = null
    private var screenName: String? = null

    override fun onLaunch() = send("Launch")

    override fun onPause() = send("Pause")

    override fun onResume() = send("Resume")

    override fun onSessionEnd() = send("Session End")

    override fun onStop() = send("Stop")

    override fun setCampaign(campaign: String?) {
        this.campaign = campaign
    }

    override fun setUserId(id: String?) {
        userId = id
    }

    override fun setScreenName(name: String?) {
        screenName = name
    }

    /**
     * flush goes out as an ordinary event named "Flush"; this class keeps no buffer for it to push
     * out.
     */
    override fun flush() = send("Flush")

    /**
     * Clearing sends no event of its own; the next event is built with null for all three attached
     * parameters.
     */
    override fun clear() {
        campaign = null
        userId = null
        screenName = null
    }

    override fun trackAction(time: Long, category: String?, action: String?, label: String?) =
        sendTimed("Action", time, category, action, label)

    override fun trackError(time: Long, category: String?, action: String?, label: String?) =
        sendTimed("Error", time, category, action, label)

    override fun trackEvent(time: Long, category: String?, action: String?, label: String?) =
        sendTimed("Event", time, category, action, label)

    override fun trackLogin(time: Long, category: String?, action: String?, label: String?) =
        sendTimed("Login", time, category, action, label)

    /**
     * Numbers travel as text, so a value of 1500 is sent as "1500"; unlike the timed calls, no
     * time parameter is added.
     */
    override fun trackPurchase(id: String?, brand: String?, category: String?, variant: String?, value: Long) =
        send("Purchase", "Id" to id, "Brand" to brand, "Category" to category, "Variant" to variant, "Value" to value.toString())

    override fun trackSearch(time: Long, category: String?, action: String?, label: String?) =
        sendTimed("Search", time, category, action, label)

    override fun trackTiming(time: Long, category: String?, action: String?, label: String?) =
        sendTimed("Timing", time, category, action, label)

    override fun trackValue(category: String?, value: Long, currency: String?) =
        send("Value", "Category" to category, "Value" to value.toString(), "Currency" to currency)

    override fun trackScreen(time: Long, category: String?, action: String?, label: String?) =
        sendTimed("Screen", time, category, action, label)

    /**
     * The five-argument track calls share this shape: a time of 1700 becomes "Time" to "1700",
     * followed by category, action and label in that order.
     */
    private fun sendTimed(name: String, time: Long, category: String?, action: String?, label: String?) =
        send(name, "Time" to time.toString(), "Category" to category, "Action" to action, "Label" to label)

    private fun send(name: String, vararg params: Pair<String, String?>) {
        analytics.logEventPairs(
            name,
            *params,
            "Campaign" to campaign,
            "UserId" to userId,
            "Screen" to screenName,
        )
    }
}
