package inv.feature.feed.composite.impl.presentation

import app.network.headers.ScreenApi
import inv.feature.feed.composite.api.composite.model.FeedOffset
import inv.feature.feed.composite.api.composite.model.FeedPagination
import inv.feature.feed.composite.api.composite.model.RequestFilter
import inv.feature.feed.composite.api.composite.model.Text
import inv.feature.feed.composite.api.composite.model.screen.FilteredFeedScreen
import inv.feature.feed.composite.api.composite.model.screen.FilteredFeedScreenData
import inv.feature.feed.composite.api.composite.model.screen.FilteredFeedScreenRequest
import inv.feature.feed.composite.api.composite.model.screen.TimeRange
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
 * The news feed filtered by sector and period (job K3), through the composite feed feature's scope
 * with only the HTTP api replaced: the feed is asked for with the chosen sector and dates from its
 * start, and shows the filtered feed with the place its next page starts from.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class FilteredFeedViewModelTest {

    @Test
    fun theFeedIsAskedForWithTheChosenSectorAndDates() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), FeedCompositeFeatureImpl).scope
        val requests = mutableListOf<FilteredFeedScreenRequest>()
        val next = FeedPagination(FeedOffset("P9", "2024-05-01T10:00:00Z"), "20")
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScreenApi::class.java)) { _, method, args ->
            when (method.name) {
                "fetchFilteredFeedScreen" -> {
                    requests += args[0] as FilteredFeedScreenRequest
                    CompositeResponse(FilteredFeedScreen("filteredFeed", FilteredFeedScreenData(next, Text("Нефть и газ"))))
                }
                else -> error("unexpected call ${method.name}")
            }
        } as ScreenApi)
        val viewModel = scope.get<FilteredFeedViewModel>()

        // as the filtered feed screen sets its arguments before the first load
        viewModel.currentFilter = RequestFilter("oil_gas", "sector")
        viewModel.lastTimeRange = TimeRange("2024-05-01", "2024-05-31")
        viewModel.loadInitial()
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (!viewModel.state.value.isLoading) break
            Thread.sleep(20)
        }
        viewModel.state.value.exception?.let { throw it }
        assertEquals("Нефть и газ", (viewModel.state.value.screen as FilteredFeedScreen).data?.title?.text)
        assertEquals(next, viewModel.pagination)
        val request = requests.single()
        assertEquals(Triple(RequestFilter("oil_gas", "sector"), TimeRange("2024-05-01", "2024-05-31"), null),
            Triple(request.requestFilter, request.timeRange, request.offset))
    }
}
