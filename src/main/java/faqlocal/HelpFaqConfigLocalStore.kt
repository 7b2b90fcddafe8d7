/*
 * Persists the FAQ config by Java serialization to a file under filesDir, and keeps the
 * Last-Modified text and the id list as strings in the private help_faq preferences.
 */
package faqlocal

import android.content.Context
import inv.feature.help.faq.impl.data.model.HelpFaqConfigDto
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * The last downloaded FAQ config (a serialized file), its Last-Modified stamp and the recent
 * search queries (shared preferences).
 */
class HelpFaqConfigLocalStore(context: Context) {

    private val prefs = context.getSharedPreferences("help_faq", Context.MODE_PRIVATE)
    private val configFile = File(context.filesDir, "help_faq_config")

    fun getConfig(): HelpFaqConfigDto? =
        if (configFile.exists()) {
            // Any read or cast failure yields null, the same answer as a missing file.
            runCatching { ObjectInputStream(configFile.inputStream()).use { it.readObject() as HelpFaqConfigDto } }.getOrNull()
        } else {
            null
        }

    fun saveConfig(config: HelpFaqConfigDto) {
        // Replaces the whole file; unlike the read, a failure here is thrown to the caller.
        ObjectOutputStream(configFile.outputStream()).use { it.writeObject(config) }
    }

    fun getLastModified(): String? = prefs.getString(KEY_LAST_MODIFIED, null)

    fun saveLastModified(lastModified: String) {
        prefs.edit().putString(KEY_LAST_MODIFIED, lastModified).apply()
    }

    /**
     * Ids are joined by newlines; empty pieces are dropped, so saving an empty list reads back as
     * an empty list.
     */
    fun getFaqIds(): List<String> =
        prefs.getString(KEY_FAQ_IDS, null)?.split(SEPARATOR)?.filter { it.isNotEmpty() } ?: listOf()

    fun saveFaqIds(faqList: List<String>) {
        prefs.edit().putString(KEY_FAQ_IDS, faqList.joinToString(SEPARATOR)).apply()
    }

    private companion object {
        const val KEY_LAST_MODIFIED = "last_modified"
        const val KEY_FAQ_IDS = "recent_queries"
        const val SEPARATOR = "\n"
    }
}
