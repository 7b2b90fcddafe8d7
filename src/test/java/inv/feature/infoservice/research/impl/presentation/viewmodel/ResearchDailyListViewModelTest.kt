package inv.feature.infoservice.research.impl.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.daily.state.DailyHeaderViewState
import app.daily.state.DailyShowAllViewState
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.network.NetworkTransport
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery
import inv.feature.infoservice.research.impl.di.ResearchFeatureImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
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
 * The daily market reviews (job K4), through the research feature's scope with only the GraphQL
 * transport replaced: the list asks for the daily reviews from the start, and each review shows as
 * its date header and a row that opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ResearchDailyListViewModelTest {

    @Test
    fun eachDailyReviewShowsUnderItsDate() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), ResearchFeatureImpl.instance).scope
        val sent = mutableListOf<PublicationAnalyticsOldQuery>()
        val review = PublicationAnalyticsOldQuery.ResearchEnvelope(PublicationAnalyticsOldQuery.ResearchItem("R-1", "ru",
            "2024-05-06T09:00:00+03:00", null, null, "UNQUALIFIED", null, "retail_daily",
            PublicationAnalyticsOldQuery.ResearchTitle("Утренний обзор", "PLAIN"), null, null, null, null, null, null, null),
            PublicationAnalyticsOldQuery.Chapters(emptyList()), null)
        scope.declare(ApolloClient.Builder().networkTransport(object : NetworkTransport {
            @Suppress("UNCHECKED_CAST")
            override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
                val operation = request.operation as? PublicationAnalyticsOldQuery ?: error("unexpected ${request.operation.name()}")
                sent += operation
                val data = PublicationAnalyticsOldQuery.Data(PublicationAnalyticsOldQuery.PublicationsHolder(listOf(review)))
                return flowOf(ApolloResponse.Builder(request.operation, request.requestUuid, data as D).build())
            }
            override fun dispose() {}
        }).build())
        val viewModel = scope.get<ResearchDailyListViewModel>()

        val shown = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }, Dispatchers.Main, Dispatchers.Main)
        viewModel.viewModelScope.launch { viewModel.pagingFlow.collect { shown.submitData(it) } }
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (shown.itemCount > 0) break
            Thread.sleep(20)
        }

        val rows = shown.snapshot().items
        assertEquals(listOf(DailyHeaderViewState::class, DailyShowAllViewState::class), rows.map { it::class })
        val daily = (rows[1] as DailyShowAllViewState).daily
        assertEquals("R-1" to "Утренний обзор", daily.publicationId to daily.summary)
        val rq = sent.first().rq
        assertEquals(Triple(listOf("retail_daily"), 30, 0), Triple(rq.eventTypes, rq.limit, rq.offset))
    }
}
