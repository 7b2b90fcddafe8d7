package f21

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

/**
 * The dictionary's device side: its private preferences file and whether the night theme is on
 * (which picks the dark or light picture of a link).
 */
class DeviceStorage(context: Context, private val resources: Resources) {

    private val preferences = context.getSharedPreferences("tutorials_terms", Context.MODE_PRIVATE)

    val isDarkTheme: Boolean
        get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    fun read(key: String): String? = preferences.getString(key, null)

    fun write(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
