package inv.feature.tutorials.article.presentation.viewmodel

import app.result2.LoadResult
import article.ArticleApi
import inv.feature.tutorials.article.di.TutorialsArticleFeatureImpl
import inv.feature.tutorials.core.domain.model.ErrorType
import inv.feature.tutorials.core.domain.model.TutorialUnavailableException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Opening the article list (job M4), through the articles feature's scope with only the HTTP api
 * replaced. The "articles" switch needs app version 2.8 and the app is 2.7.1, so the screen shows
 * the articles as unavailable, and the service is never asked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ArticleListViewModelTest {

    @Test
    fun theArticleListShowsAsUnavailableBeforeVersion28() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), TutorialsArticleFeatureImpl).scope
        val calls = mutableListOf<String>()
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ArticleApi::class.java)) { _, method, _ ->
            calls += method.name
            error("unexpected call ${method.name}")
        } as ArticleApi)
        val viewModel = scope.get<ArticleListViewModel>()

        viewModel.loadArticles()
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (viewModel.articleListState.value.value !is LoadResult.Loading) break
            Thread.sleep(20)
        }
        val failure = viewModel.articleListState.value.value as LoadResult.Failure
        assertEquals(ErrorType.ARTICLE_UNAVAILABLE, (failure.throwable as TutorialUnavailableException).errorType)
        assertEquals(emptyList<String>(), calls)
    }
}
