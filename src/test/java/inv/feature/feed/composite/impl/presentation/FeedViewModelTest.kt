package inv.feature.feed.composite.impl.presentation

import app.network.headers.ScreenApi
import inv.feature.feed.composite.api.composite.model.Text
import inv.feature.feed.composite.api.composite.model.screen.FeedScreen
import inv.feature.feed.composite.api.composite.model.screen.FeedScreenData
import inv.feature.feed.composite.api.composite.model.screen.FeedScreenRequest
import inv.feature.feed.composite.impl.di.FeedCompositeFeatureImpl
import inv.library.composite.model.CompositeResponse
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
 * The news feed (job K1), through the composite feed feature's scope with only the HTTP api
 * replaced: the first load asks for the feed from its start and shows the feed screen the server
 * returns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class FeedViewModelTest {

    @Test
    fun theFirstLoadShowsTheFeedScreen() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), FeedCompositeFeatureImpl).scope
        val requests = mutableListOf<FeedScreenRequest>()
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScreenApi::class.java)) { _, method, args ->
            when (method.name) {
                "fetchFeedScreen" -> {
                    requests += args[0] as FeedScreenRequest
                    CompositeResponse(FeedScreen("feed", FeedScreenData(null, null, null, emptyList(), Text("Новости"))))
                }
                else -> error("unexpected call ${method.name}")
            }
        } as ScreenApi)
        val viewModel = scope.get<FeedViewModel>()

        viewModel.initialLoad()
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (!viewModel.uiStateFlow.value.isLoading) break
            Thread.sleep(20)
        }
        viewModel.uiStateFlow.value.exception?.let { throw it }
        val screen = viewModel.uiStateFlow.value.screen as FeedScreen
        assertEquals("Новости", screen.data?.title?.text)
        assertEquals(listOf<Any?>(null), requests.map { it.offset })
    }
}
