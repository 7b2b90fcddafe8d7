package domain

import android.content.Context
import qualification.PreferenceSource

/**
 * Keeps the user's qualified-investor flag in the app's private preferences, so that it outlives
 * the session; a flag never written reads as not qualified.
 */
class UnqualTestingLocalSource(context: Context) : PreferenceSource {
    private val prefs = context.getSharedPreferences("unqual_testing", Context.MODE_PRIVATE)

    override fun isQualified(): Boolean = prefs.getBoolean(KEY_QUALIFIED, false)

    override fun setQualified(isQual: Boolean) {
        prefs.edit().putBoolean(KEY_QUALIFIED, isQual).apply()
    }

    private companion object {
        const val KEY_QUALIFIED = "is_qualified"
    }
}
