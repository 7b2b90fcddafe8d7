// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that App.onCreate calls, doing plain local work and sending nothing anywhere.
package logging

import android.os.Build
import android.os.Process
import android.util.Log

object AgentUtils {
    private const val TAG = "MonitoringAgent"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    /**
     * True in an isolated service process: asked from the platform on API 28 and later, else read
     * from the uid range that Android reserves for isolated processes.
     */
    fun isIsolatedProcess(): Boolean {
        if (Build.VERSION.SDK_INT >= 28) {
            return Process.isIsolated()
        }
        val appId = Process.myUid() % 100000
        return appId in 99000..99999
    }
}
