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

    /** The chart type name saved last, or null when none was saved. */
    fun savedChartType(): String? = preferences.getString(KEY_TYPE, null)

    fun saveChartType(type: String) {
        preferences.edit().putString(KEY_TYPE, type).apply()
    }

    private companion object {
        const val PREFERENCES = "instrument_chart_settings"
        const val KEY_SCALE = "chart_scale"
        const val KEY_TYPE = "chart_type"
    }
}
