// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that App.onCreate calls, doing plain local work and sending nothing anywhere.
package agent

import android.app.Activity
import android.app.Application
import android.os.Bundle
import session.SessionState

/**
 * What the agent hands to the session controller: the identifier provider.
 */
class AgentDependencies(val provider: Any)

/**
 * Holds the session state and follows the activities: it knows whether the app is in the
 * foreground, which activity is on top, and how many times the app came to the foreground.
 */
class SessionController(val application: Application, val dependencies: AgentDependencies) {

    @Volatile
    var state: SessionState.Data? = null

    @Volatile
    var startedActivities: Int = 0
        private set

    @Volatile
    var foregroundCount: Int = 0
        private set

    @Volatile
    var currentActivity: String? = null
        private set

    val isInForeground: Boolean
        get() = startedActivities > 0

    val lifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

            override fun onActivityStarted(activity: Activity) {
                if (startedActivities == 0) foregroundCount++
                startedActivities++
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity.javaClass.name
            }

            override fun onActivityPaused(activity: Activity) = Unit

            override fun onActivityStopped(activity: Activity) {
                if (startedActivities > 0) startedActivities--
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity == activity.javaClass.name && !activity.isChangingConfigurations) {
                    currentActivity = null
                }
            }
        }
}

/**
 * The controller, once the agent has started; null before.
 */
class SessionHolder(val controller: SessionController?)
