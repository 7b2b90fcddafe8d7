/*
 * Returns the total size of the data partition in bytes as a string. The size is measured once
 * with StatFs and then cached in DiskSizePreferences.
 */
package ru.pellalor.platform.clickstream.meta.dataprovider.helpers

import android.os.Environment
import android.os.StatFs
import ru.pellalor.platform.clickstream.configuration.SettingsManager
import ru.pellalor.platform.clickstream.utils.log.ClkstrLogger

class DiskSizeProvider(
    private val diskSizePreferences: DiskSizePreferences,
    private val settingsManager: SettingsManager
) {

    private fun updateDiskSize(): String {
        var result = ""
        try {
            val root = Environment.getDataDirectory()
            val fs = StatFs(root.path)
            val size = fs.totalBytes
            if (size > -1) {
                result = size.toString()
            }
        } catch (e: Exception) {
            ClkstrLogger.error(TAG, e.message ?: "", e)
        }
        return result
    }

    /**
     * A cached value is returned without checking canCollectDiskSizeInfo; the setting only
     * controls whether a new measurement is taken.
     */
    fun getTotalSize(): String {
        val diskSize = diskSizePreferences.getDiskSize()
        if (diskSize.isEmpty()) {
            if (!settingsManager.canCollectDiskSizeInfo)
                return ""
            synchronized(this) {
                // Re-reading preferences under the lock lets a thread that waited reuse the value
                // another thread has just stored.
                var repeatDiskSize = diskSizePreferences.getDiskSize()
                if (repeatDiskSize.isEmpty()) {
                    repeatDiskSize = updateDiskSize()
                    // A failed measurement returns an empty string and is not stored, so the next
                    // call measures again; a 64000000000-byte partition is stored as
                    // "64000000000".
                    if (repeatDiskSize.isNotEmpty())
                        diskSizePreferences.setDiskSize(repeatDiskSize)
                }
                return repeatDiskSize
            }
        } else return diskSize
    }

    private companion object {
        const val UNKNOWN_SIZE = -1L
        const val TAG = "DiskSizeProvider"
    }
}
