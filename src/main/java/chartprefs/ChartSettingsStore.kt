package chartprefs

import android.content.Context

/**
 * Keeps the price chart's chosen period between launches, by the period's name.
 */
class ChartSettingsStore(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The period name saved last, or null when none was saved. */
    fun savedScale(): String? = preferences.getString(KEY_SCALE, null)

    fun write(scale: String) {
        preferences.edit().putString(KEY_SCALE, scale).apply()
    }

    private companion object {
        const val PREFERENCES = "instrument_chart_settings"
        const val KEY_SCALE = "chart_scale"
    }
}
