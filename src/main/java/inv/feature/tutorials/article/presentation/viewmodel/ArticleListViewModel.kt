/*
 * Fetches every article page from PageSource, converts the result into a list model and publishes
 * it, together with the available labels, in state flows. The screen reads articleList, which
 * merges the latest load result with the labels chosen in the chips. Changing the selection
 * therefore refilters the list already loaded without fetching again. A fetch starts only when
 * loadArticles is called, and until then the list stays in Loading.
 */
package inv.feature.tutorials.article.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import formatter.ArticleFormatter
import inv.feature.tutorials.article.presentation.converter.ArticleListModelConverter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.article.model.ArticleListVO
import app.result2.LoadResult
import app.pages.source.PageSource

class ArticleListViewModel(
    private val articleRepository: PageSource,
    private val articleListConverter: ArticleListModelConverter,
    internal val tracker: ArticleFormatter
) : ViewModel() {

    internal val selectedTags = MutableStateFlow<List<String>>(emptyList())

    val tagsState = MutableStateFlow<List<String>>(emptyList())
    /**
     * Refers to the same flow as tagsState, so it holds the labels from the last successful fetch.
     */
    val tags = tagsState

    val articleListState = MutableStateFlow<LoadResult<ArticleListVO>>(LoadResult(LoadResult.Loading))
    val articleList =
        articleListState.combine(selectedTags) { articleListResult, selectedTagsList ->
            // Loading and failure pass through; a loaded list is filtered by the selected tags
            val mappedResult = when (val value = articleListResult.value) {
                is LoadResult.Loading -> LoadResult.Loading
                is LoadResult.Failure -> LoadResult.Failure(value.throwable)
                else -> {
                    // Any value that is neither Loading nor Failure is taken to be the converted
                    // list.
                    val articles = value as ArticleListVO
                    ArticleListVO(
                        screenHeader = articles.screenHeader,
                        contentPreview = articles.contentPreview.filter { vo ->
                            selectedTagsList.isEmpty() || vo.labels.any { it in selectedTagsList }
                        }
                    )
                }
            }
            LoadResult<ArticleListVO>(mappedResult)
        }


    private var initialized = false

    /** Set once the screen-opened event has been sent for this view model. */
    internal var isScreenOpenedTracked = false

    /** The chips' new selection; the shown list is refiltered by it. */
    fun onCheckedLabelsChanged(labels: List<String>) {
        selectedTags.value = labels
    }

    fun loadArticles() {
        // Resetting to Loading first makes a repeated call show progress again until the coroutine
        // delivers its result.
        articleListState.value = LoadResult(LoadResult.Loading)

        viewModelScope.launch {
            // cancellation is rethrown, every other error becomes a failure
            val result = try {
                Result.success(articleRepository.fetchAll())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess { articles ->
                tagsState.value = articles.labels

                articleListState.value = LoadResult(articleListConverter.convert(articles))
            }.onFailure { exception ->
                articleListState.value = LoadResult(LoadResult.Failure(exception))
            }
        }
    }
}
