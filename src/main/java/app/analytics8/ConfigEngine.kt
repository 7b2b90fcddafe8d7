/*
 * Copies each app analytics event into a Bundle and hands it to Firebase, keeping integer values
 * as Long, decimal values as Double and anything else as text.
 */
package app.analytics8

import android.os.Bundle
import app.analytics.tracking.AnalyticsSink
import app.analytics7.AnalyticsFlags
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import inv.library.analytics.api.domain.AnalyticsEvent

/**
 * The Firebase Analytics component. flush takes the shared FirebaseAnalytics instance only while
 * the Firebase flag is on; until then, or with the flag off, events are dropped.
 */
class ConfigEngine(
    private val settings: AnalyticsFlags
) : AnalyticsSink {

    /**
     * Volatile so an instance set by flush on one thread is seen by track on another; nothing here
     * resets it, so once set it stays.
     */
    @Volatile
    private var analytics: FirebaseAnalytics? = null

    override fun flush() {
        if (!settings.isFirebaseEventEnabled()) return
        analytics = Firebase.analytics
    }

    override fun track(event: AnalyticsEvent) {
        log(event)
    }

    override fun trackImmediately(event: AnalyticsEvent) {
        log(event)
    }

    private fun log(event: AnalyticsEvent) {
        val target = analytics ?: return
        val params = Bundle()
        for ((key, value) in event.attributes) {
            // An Int 5 is put as 5L and a Float as a Double, while a Boolean true goes in as the
            // string "true".
            when (value) {
                is Long -> params.putLong(key, value)
                is Int -> params.putLong(key, value.toLong())
                is Double -> params.putDouble(key, value)
                is Float -> params.putDouble(key, value.toDouble())
                else -> params.putString(key, value.toString())
            }
        }
        target.logEvent(event.name, params)
    }
}
