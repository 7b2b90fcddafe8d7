/*
 * Holds the terms screen state. Reload fills the letter bar and the converted term list from the
 * catalog. A text search swaps the list for its matches and hides the letters, and choosing a
 * letter swaps the list for that letter's terms. Results go out through two LiveData streams, and
 * analytics are reported on show, on error and on letter clicks. Loading starts in init, so the
 * first state published is Loading.
 */
package inv.feature.tutorials.term.presentation

import education.dictionary.analytics.EducationDictionaryTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.features.FeatureToggles
import app.glossary.model.GlossaryItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import app.result2.LoadResult
import termsconverter.LetterConverter
import termsconverter.TermConverter
import app.repository2.CatalogSource
import terms.model.TermsContentModel

class TermsViewModel(
    private val interactor: CatalogSource,
    private val letterConverter: LetterConverter,
    private val termConverter: TermConverter,
    @JvmField val analytics: EducationDictionaryTracker,
    private val screenName: String,
    private val resourceProvider: FeatureToggles,
) : ViewModel() {

    /**
     * Cached letter bar from the last successful reload, restored when the search text is cleared.
     */
    private var letters: List<Char>? = null
    private var selectedLetter: Char? = null
    private var lastSelectedLetter: Char? = null
    private val mutableLetters = MutableLiveData<List<Char>?>()
    val lettersLiveData: LiveData<List<Char>?> = mutableLetters

    private val mutableTerms = MutableLiveData<LoadResult<MutableList<GlossaryItem>>>()
    val termsLiveData: LiveData<LoadResult<MutableList<GlossaryItem>>> = mutableTerms
    var searchQuery: String = ""

    init {
        reload()
    }

    fun reload() {
        mutableTerms.value = LoadResult(LoadResult.Loading)

        viewModelScope.launch {
            // Cancellation is rethrown so a cleared scope still stops the coroutine; any other
            // error becomes a Failure below.
            val result: Result<TermsContentModel> = try {
                Result.success(interactor.fetchCatalog())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if (result.isSuccess) {
                val termsContent = result.getOrThrow()
                letters = termsContent.searchLetters
                mutableLetters.value = letters
                mutableTerms.value = LoadResult(termConverter.convert(termsContent.terms).toMutableList())
                analytics.trackShow(screenName)
            }

            result.exceptionOrNull()?.let { e ->
                mutableTerms.value = LoadResult(LoadResult.Failure(e))
                analytics.trackErrorShow(screenName)
            }
        }
    }

    suspend fun searchTerms(query: String) {
        if (query.isNotEmpty()) {
            val result = interactor.searchTerms(query)
            val convertedTerms: List<GlossaryItem> = letterConverter.convert(result)

            // Null letters hide the letter bar while a text query is active.
            mutableLetters.value = null
            mutableTerms.value = LoadResult(convertedTerms.toMutableList())
        } else {
            // An empty query restores the cached letters and fetches the full catalog again rather
            // than reusing an earlier list.
            mutableLetters.value = letters
            val result = interactor.fetchCatalog()
            val convertedTerms: List<GlossaryItem> = termConverter.convert(
                result.terms
            )
            mutableTerms.value = LoadResult(convertedTerms.toMutableList())
        }
        // Reached only when the fetch succeeds, since errors from the interactor propagate out of
        // this function.
        searchQuery = query
    }

    suspend fun selectSearchLabel(letter: Char?) {
        // Deselecting with null reports the previously selected letter with the flag false; for
        // example, after 'B', selectSearchLabel(null) tracks ('B', false).
        val trackLetter = letter ?: selectedLetter
        trackLetter?.let { analytics.trackLetterClick(it, letter != null) }
        selectedLetter = letter

        // Without a letter, or without a letter result, the whole catalog is shown
        val result = letter?.let { letterConverter.convert(interactor.searchTermsStartWithLetter(it)) }
            ?: termConverter.convert(interactor.fetchCatalog().terms)

        mutableTerms.value = LoadResult(result.toMutableList())
        lastSelectedLetter = letter
    }
}
