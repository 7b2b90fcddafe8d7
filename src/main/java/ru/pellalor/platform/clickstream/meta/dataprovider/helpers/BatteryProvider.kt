/*
 * Reads the current battery charge percentage from the system BatteryManager and returns it as
 * text, or an empty string when it cannot be read.
 */
package ru.pellalor.platform.clickstream.meta.dataprovider.helpers

import android.content.Context
import android.os.BatteryManager

internal class BatteryProvider(context: Context) {
    private val batteryManager: BatteryManager? =
        try {
            (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
        } catch (e: Exception) {
            null
        }

    fun getBatteryPercentage(): String {
        try {
            val value =
                batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: return ""
            // A negative reading, which the property reports when it is unsupported, yields an
            // empty string; a reading of 87 yields "87".
            if (value >= MIN_VALUE_OF_BATTERY)
                return value.toString()
        } catch (e: Exception) {
        }
        return ""
    }

    private companion object {
        internal const val MIN_VALUE_OF_BATTERY = 0
    }
}
