/*
 * Runs the corporate actions list end to end inside the app started by
 * LauncherStartTest.startOnline. The test takes the feature's Koin scope and swaps its EltaLin api
 * for a dynamic proxy that records each request and answers with one action. It then wires the
 * view model the way the list screen does: a Pager over createPagingSource, mapped by mapItems,
 * cached in the view model scope and handed to publishPages, with pageStates fed into an
 * AsyncPagingDataDiffer. The main looper is pumped until the differ holds rows, then the single
 * row and the recorded page request are checked.
 */
package app.toolbar

import androidx.lifecycle.viewModelScope
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.velnotro.data2.EltaLin
import inv.feature.corpactions.impl.presentation.list.createPagingSource
import inv.feature.corpactions.impl.presentation.list.mapItems
import inv.feature.corpactions.impl.presentation.list.publishPages
import inv.feature.velnotro.api.data.models.VelnoTroPrice
import inv.feature.velnotro.impl.data.models.common.request.VelnoTroRequest
import inv.feature.velnotro.impl.data.models.common.response.VelnoTroInstrument
import inv.feature.velnotro.impl.data.models.common.response.VelnoTroResponse
import inv.feature.velnotro.impl.data.models.common.response.VelnoTroResponseData
import inv.feature.velnotro.impl.di.VelnoTroDiModule
import inv.feature.velnotro.impl.presentation.list.paging.MelteNorListPagingSource
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import meltenor.item.state.MelteNorItemViewState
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
 * The corporate actions on my holdings (job J1), through the corporate actions feature's scope
 * with only the HTTP api replaced: the list pages from the first page, and each action the
 * depository lists shows as a row with its issuer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class MelteNorListViewModelTest {

    @Test
    fun theDepositorysActionsShowAsRows() {
        // This comes before GlobalContext.get(), which Koin answers only once it has been started.
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), VelnoTroDiModule.INSTANCE).scope
        val requests = mutableListOf<VelnoTroRequest>()
        // declare puts the proxy into this scope in place of the HTTP api. Any method other than
        // fetchVelnoTro fails the test with the method's name.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EltaLin::class.java)) { _, method, args ->
            when (method.name) {
                "fetchVelnoTro" -> {
                    requests += args[0] as VelnoTroRequest
                    // One action with id 7 and the issuer title. The instrument's ticker field is
                    // the value the row must show as instrumentId.
                    VelnoTroResponse(0, null, listOf(VelnoTroResponseData(7, "MEET", "2024-03-05", "ПАО Сбербанк",
                        VelnoTroInstrument("RU0009029540", "Сбербанк", "TQBR", "SBER", "sber.png", "10", "Сбербанк"),
                        VelnoTroPrice(BigDecimal("250"), "RUB"))))
                }
                else -> error("unexpected call ${method.name}")
            }
        } as EltaLin)
        // The view model is resolved only after declare, so the proxy is already in the scope when
        // its dependencies are looked up.
        val viewModel = scope.get<MelteNorListViewModel>()

        // as the list screen starts its pager and publishes it, then shows the published pages
        val pages = Pager(PagingConfig(pageSize = 10, prefetchDistance = 5, enablePlaceholders = false, initialLoadSize = 10),
            MelteNorListPagingSource.PageKey(0)) { viewModel.createPagingSource() }.flow
            .map { viewModel.mapItems(it) }
            .cachedIn(viewModel.viewModelScope)
        viewModel.refreshJob = viewModel.viewModelScope.launch { viewModel.publishPages(pages) }
        // The differ compares items by equality and ignores list updates, because only its
        // itemCount and snapshot are read.
        val shown = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }, Dispatchers.Main, Dispatchers.Main)
        // Collected in the view model scope, so each PagingData that publishPages sends to
        // pageStates reaches the differ on the main dispatcher.
        viewModel.viewModelScope.launch { viewModel.pageStates.collect { shown.submitData(it) } }
        // Waits up to 30 seconds (30_000_000_000 ns) for the first row, idling the main looper
        // every 20 ms so queued main-thread work, the differ's included, can run. If time runs
        // out, single() below fails instead.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            if (shown.itemCount > 0) break
            Thread.sleep(20)
        }

        // single() also checks that the one response entry gives exactly one row.
        val row = shown.snapshot().items.single() as MelteNorItemViewState
        assertEquals(Triple(7, "SBER", "ПАО Сбербанк"), Triple(row.melteNorId, row.instrumentId, row.title))
        // Exactly one request is expected, for page 0 with size 10, which matches the initial
        // PageKey and initialLoadSize. No further page is fetched for the one-item answer.
        assertEquals(listOf(0 to 10), requests.map { it.rq.page to it.rq.size })
    }
}
