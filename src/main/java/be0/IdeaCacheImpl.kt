/*
 * Keeps idea ids as one comma-joined string under a single preferences key, rewritten whole on
 * each save.
 */
package be0

import android.content.SharedPreferences
import de0.IdeaCache

/** [IdeaCache] in [storage], as a comma-separated list. */
class IdeaCacheImpl(private val storage: SharedPreferences) : IdeaCache {

    /**
     * Non-numeric pieces are dropped, and an absent or empty result reads as null: "3,x,5" gives
     * [3, 5].
     */
    override fun cachedIds(): List<Int>? =
        storage.getString(KEY_IDS, null)?.split(',')?.mapNotNull { it.toIntOrNull() }?.takeIf { it.isNotEmpty() }

    /**
     * Saving an empty list writes an empty string, which cachedIds reads back as null.
     */
    override fun saveIds(ids: List<Int>) {
        storage.edit().putString(KEY_IDS, ids.joinToString(",")).apply()
    }

    private companion object {
        const val KEY_IDS = "ids"
    }
}
