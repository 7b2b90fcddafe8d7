package viewmodel

import androidx.paging.PagingSource
import app.velnotro.data2.EltaLin
import inv.feature.velnotro.api.data.models.VelnoTroPrice
import inv.feature.velnotro.impl.data.models.common.request.VelnoTroRequest
import inv.feature.velnotro.impl.data.models.common.response.VelnoTroInstrument
import inv.feature.velnotro.impl.data.models.common.response.VelnoTroResponse
import inv.feature.velnotro.impl.data.models.common.response.VelnoTroResponseData
import inv.feature.velnotro.impl.di.VelnoTroDiModule
import inv.feature.velnotro.impl.presentation.ininstrument.paging.VelnoTroPagingSource
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * An instrument's corporate actions (job E9), through the corporate actions feature's scope with
 * only the depository api replaced: the strip's first page asks for the instrument's actions and
 * shows each known one with its issuer, and a buyback with its price; actions of unknown kind are
 * left out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class MelteNorInInstrumentViewModelTest {

    @Test
    fun theFirstPageShowsTheInstrumentsKnownActions() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), VelnoTroDiModule.INSTANCE).scope
        val requests = mutableListOf<VelnoTroRequest>()
        val sber = VelnoTroInstrument("RU0009029540", "Сбербанк-ао", "TQBR", "INS1", "logo.png", "10", "Сбербанк")
        fun action(id: Int, type: String, price: String) =
            VelnoTroResponseData(id, type, "2024-06-20", "ПАО Сбербанк", sber, VelnoTroPrice(BigDecimal(price), "RUB"))
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EltaLin::class.java)) { _, method, args ->
            when (method.name) {
                "fetchVelnoTro" -> {
                    requests += args[0] as VelnoTroRequest
                    VelnoTroResponse(0, null, listOf(action(7, "BIDS", "310.5"), action(8, "MEET", "0"), action(9, "DIVS", "0")))
                }
                else -> error("unexpected call ${method.name}")
            }
        } as EltaLin)
        val viewModel = scope.get<MelteNorInInstrumentViewModel>()

        // The strip's pager loads through the view model, ten at a time from the instrument's first page.
        val page = runBlocking {
            VelnoTroPagingSource(viewModel::loadMoreNews)
                .load(PagingSource.LoadParams.Refresh(VelnoTroPagingSource.PageKey(0, "RU0009029540"), 10, false))
        } as PagingSource.LoadResult.Page
        val shown = page.data.map { viewModel.toViewState(it) }
        assertEquals(listOf(7, 8), shown.map { it.melteNorId })
        assertEquals(listOf("ПАО Сбербанк", "ПАО Сбербанк"), shown.map { it.logoName })
        assertEquals(listOf(true, false), shown.map { it.priceDescription != null })
        assertEquals(null, page.nextKey)
        val rq = requests.single().rq
        assertEquals(Triple("RU0009029540", 0, 10), Triple(rq.isin, rq.page, rq.size))
    }
}
