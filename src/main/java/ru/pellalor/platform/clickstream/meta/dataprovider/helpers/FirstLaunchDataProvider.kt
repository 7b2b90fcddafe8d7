/*
 * Answers whether the app is on its first launch, or on its first launch after a version change.
 * FirstLaunchPreferences keeps a launch flag and the last seen versionName. Both questions use
 * tryUpdateVersionInfo, which stores the installed versionName as a side effect, so call order
 * matters. On a fresh install, calling isFirstLaunch first records the version, and a following
 * isFirstLaunchAfterUpdate then returns false.
 */
package ru.pellalor.platform.clickstream.meta.dataprovider.helpers

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import ru.pellalor.platform.clickstream.utils.log.ClkstrLogger

class FirstLaunchDataProvider(
    private val context: Context,
    private val prefs: FirstLaunchPreferences
) {
    private fun tryUpdateVersionInfo(): Boolean {
        var versionName: String? = ""
        try {
            versionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                ).versionName
            } else {
                @Suppress("DEPRECATION") context.packageManager.getPackageInfo(
                    context.packageName,
                    0
                ).versionName
            }
        } catch (e: Exception) {
            ClkstrLogger.error(TAG, ERROR_MESSAGE, e)
        }
        versionName = versionName ?: ""
        val rememberVersion = prefs.getRememberVersion()
        // Returns true only once per new version: with "1.2" stored and "1.3" installed, it
        // returns true and stores "1.3", so the next call returns false. An unreadable version
        // name returns false and stores nothing.
        return if (versionName.isNotEmpty() && versionName != rememberVersion) {
            prefs.setRememberVersionVersion(versionName)
            true
        } else false
    }

    fun isFirstLaunch(): Boolean {
        val haveFirstLaunch = prefs.getHaveFirstLaunch()
        if (!haveFirstLaunch)
        {
            prefs.setHaveFirstLaunch(true)
            tryUpdateVersionInfo()
        }
        return !haveFirstLaunch
    }

    fun isFirstLaunchAfterUpdate(): Boolean =
        tryUpdateVersionInfo()

    private companion object {
        const val TAG = "FirstLaunchDataProvider"
        const val ERROR_MESSAGE = "Can`t collect version name info"
    }
}
