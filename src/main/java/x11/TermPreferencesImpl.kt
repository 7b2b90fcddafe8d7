package x11

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import f21.DeviceStorage
import terms.model.TermsContentModel

/** Keeps the dictionary in [storage] as JSON under one key. */
class TermPreferencesImpl(private val storage: DeviceStorage) : TermPreferences {

    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        .adapter(TermsContentModel::class.java)

    // A stored value that no longer parses counts as none, so the terms are loaded again.
    override fun getTerms(): TermsContentModel? =
        storage.read(KEY_TERMS)?.let { runCatching { adapter.fromJson(it) }.getOrNull() }

    override fun saveTerms(terms: TermsContentModel) {
        storage.write(KEY_TERMS, adapter.toJson(terms))
    }

    private companion object {
        const val KEY_TERMS = "terms_content"
    }
}
