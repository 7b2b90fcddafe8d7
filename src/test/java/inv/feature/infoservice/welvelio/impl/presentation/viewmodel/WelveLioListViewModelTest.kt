/*
 * Runs the ideas list view model on a real feature scope where only the Apollo client is swapped
 * for one whose transport answers a single query with a fixed payload. After `load()`, the test
 * alternates between draining the main looper and sleeping until the items or an error appear. It
 * then checks the one section built from that payload.
 */
package inv.feature.infoservice.welvelio.impl.presentation.viewmodel

import app.valvoto.GetGuestWelveLioListQuery
import app.welvelio.state.WelveLioSectionViewState
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.network.NetworkTransport
import inv.feature.infoservice.welvelio.impl.di.WelveLioFeatureImpl
import inv.network.apollo.type.IdeaInstrumentMainType
import inv.network.apollo.type.IdeaSource
import inv.network.apollo.type.IdeaType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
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
 * The investment ideas (job K5), through the ideas feature's scope with only the GraphQL transport
 * replaced: without a session the guest list is asked for, and each section shows with the ideas
 * that name it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class WelveLioListViewModelTest {

    @Test
    fun eachSectionShowsItsIdeas() {
        // Runs first, because the scope below is looked up in Koin's global context.
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), WelveLioFeatureImpl).scope
        // The idea's tag list `listOf("TOP")` matches the section's key "TOP"; that match is what
        // puts idea 12 under the section checked at the end.
        val ideas = GetGuestWelveLioListQuery.Data(GetGuestWelveLioListQuery.GetGuestWelveLioList(
            listOf(GetGuestWelveLioListQuery.ScreenSection("TOP", "Топ идей", "Лучшие идеи недели", 4, 1)),
            listOf(GetGuestWelveLioListQuery.WelveLio(12L, listOf("TOP"), IdeaSource.SIR, IdeaType.BUY, "Сбер растёт",
                "2024-05-06T09:00:00+03:00", null, GetGuestWelveLioListQuery.Instrument("SBER", "TQBR", "RU0009029540",
                    IdeaInstrumentMainType.STOCK_AND_DR, "Сбербанк", "RUB", null, "sber.png", false, null),
                1, GetGuestWelveLioListQuery.Author(1L, null, "Аналитик"), emptyList()))))
        scope.declare(ApolloClient.Builder().networkTransport(object : NetworkTransport {
            @Suppress("UNCHECKED_CAST")
            override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
                // Any other operation throws from `execute`, naming the operation.
                if (request.operation !is GetGuestWelveLioListQuery) error("unexpected ${request.operation.name()}")
                // A one-element flow whose response carries the request's own operation and UUID.
                return flowOf(ApolloResponse.Builder(request.operation, request.requestUuid, ideas as D).build())
            }
            override fun dispose() {}
        }).build())
        val viewModel = scope.get<WelveLioListViewModel>()

        viewModel.load()
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            // Runs the tasks posted to the main thread. The 20 ms sleep lets background work
            // progress between passes.
            ShadowLooper.idleMainLooper()
            viewModel.errorEventView.value?.let { error("error shown: ${it.code}") }
            if (viewModel.itemsView.value != null) break
            Thread.sleep(20)
        }
        // `single()` fails on zero sections as well as on more than one.
        val section = viewModel.itemsView.value!!.filterIsInstance<WelveLioSectionViewState>().single()
        assertEquals("Топ идей", section.header.title)
        assertEquals(listOf(12L to "Сбер растёт"), section.items.map { it.id to it.title })
    }
}
