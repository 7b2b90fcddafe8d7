/*
 * Loads one article page, converts it for display and holds it in articleState, and reports the
 * reader's banner actions and reading depth to FeedbackRepository. Each feedback submission runs
 * in its own coroutine in viewModelScope, so it is cancelled if the view model is cleared first.
 * Closing the banner also removes the action button from the article shown. Reading feedback is
 * sent at most once per view model.
 */
package inv.feature.tutorials.article.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import converter.ArticleConverter
import app.feedback3.FeedbackRepository
import formatter.ArticleFormatter
import inv.feature.tutorials.feedback.api.domain.model.FeedbackType
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.article.model.ArticleVO
import app.result2.LoadResult
import app.pages.source.PageSource

class ArticleViewModel(
    private val articleRepository: PageSource,
    private val articleConverter: ArticleConverter,

    private val feedbackSender: FeedbackRepository,

    internal val tracker: ArticleFormatter
) : ViewModel() {

    private val mutableArticleState = MutableStateFlow<LoadResult<ArticleVO>>(LoadResult(LoadResult.Loading))
    val articleState = mutableArticleState


    /**
     * Ensures the read event is sent only once, and no shown code resets it, not even a new
     * loadArticle.
     */
    private var readFeedbackSent = false
    private var maxReadProgress = 0

    fun onBannerClick(articleId: Int) {
        viewModelScope.launch {
            feedbackSender.submitFeedback(articleId, FeedbackType.CLICK)
        }
    }

    fun onBannerClose(articleId: Int) {
        // a loaded article loses its action button, other states stay as they are
        val mappedArticle = when (val value = mutableArticleState.value.value) {
            is LoadResult.Loading -> LoadResult.Loading
            is LoadResult.Failure -> LoadResult.Failure(value.throwable)
            else -> (value as ArticleVO).copy(actionButton = null)
        }
        // The banner disappears from the article at once, without waiting for the feedback call to
        // finish.
        mutableArticleState.value = LoadResult(mappedArticle)

        viewModelScope.launch {
            feedbackSender.submitFeedback(articleId, FeedbackType.IS_CLOSED)
        }
    }

    fun onReadProgress(articleId: Int, progress: Int) {
        // сохраняем максимальный просмотренный процент
        maxReadProgress = max(maxReadProgress, progress)

        if (readFeedbackSent) return

        // считаем, что дочитал, когда прогресс >= 80%
        if (progress >= 80) {
            readFeedbackSent = true

            viewModelScope.launch {
                feedbackSender.submitFeedback(articleId, FeedbackType.IS_READ)
            }
        }
    }


    fun loadArticle(articleId: Int) {
        // Loading is set before the fetch, so a reload replaces any article or error already
        // shown.
        mutableArticleState.value = LoadResult(LoadResult.Loading)

        viewModelScope.launch {
            // cancellation is rethrown, every other error becomes a failure
            val result = try {
                Result.success(articleRepository.fetchPage(articleId))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.fold(
                onSuccess = {
                    mutableArticleState.value = LoadResult(articleConverter.convert(it))
                },
                onFailure = { exception ->
                    mutableArticleState.value = LoadResult(LoadResult.Failure(exception))
                }
            )
        }
    }
}
