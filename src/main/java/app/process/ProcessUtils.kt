/*
 * Decides whether code is running in the app's main process by comparing the current process name
 * with the name declared in the application info. On Android P and newer the name comes from
 * Application.getProcessName. On older releases it is read by reflection from ActivityThread, and
 * if that yields nothing, from the running-process list matched by PID.
 */
package app.process

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.app.Application
import androidx.work.Configuration
import logging.Logger2
import androidx.work.WorkManager

object ProcessUtils {

    private val TAG = Logger2.createTag("ProcessUtils")

    fun isCurrentProcess(context: Context, params: Configuration): Boolean {
        val processName = getMyProcessName(context)
        // When no name can be resolved the result is null, which is unequal to a non-null declared
        // name, so the check returns false.
        return processName == context.applicationInfo.processName
    }

    private fun getMyProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        } else {
            try {
                // give a try
                val clazz = Class.forName(
                    "android.app.ActivityThread", false,
                    WorkManager::class.java.classLoader
                )
                val method = clazz.getDeclaredMethod("currentProcessName")
                method.isAccessible = true
                val result = method.invoke(null)
                // Only a non-null String result is taken; anything else falls through to the PID
                // lookup below.
                if (result != null && result is String) {
                    return result
                }
            } catch (e: Throwable) {
                Logger2.get()
            }

            // way plan B
            val pid = Process.myPid()
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // runningAppProcesses may be null; then the loop is skipped and null is returned.
            manager.runningAppProcesses?.forEach {
                if (it.pid == pid) {
                    return it.processName
                }
            }

            return null
        }
    }

}
