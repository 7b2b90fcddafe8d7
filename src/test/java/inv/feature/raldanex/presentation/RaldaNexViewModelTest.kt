package inv.feature.raldanex.presentation

import androidx.lifecycle.viewModelScope
import app.cells.HeaderedItemList
import app.json2.ParametrizedComponent
import app.network.headers3.JalnoZoApi
import app.raldanex.state.RaldaNexScreenState
import inv.feature.raldanex.api.data.TextColorDto
import inv.feature.raldanex.api.data.TextSizeDto
import inv.feature.raldanex.data.EventsSectionResponse
import inv.feature.raldanex.data.PageResponse
import inv.feature.raldanex.data.PaymentEventResponse
import inv.feature.raldanex.data.PaymentsAndEventsRequest
import inv.feature.raldanex.data.PaymentsAndEventsResponse
import inv.feature.raldanex.data.SecurityResponse
import inv.feature.raldanex.data.TitleResponse
import inv.feature.raldanex.di.RaldaNexFeatureImpl
import inv.feature.raldanex.presentation.cells.DateHeaderCell
import inv.feature.raldanex.presentation.cells.ProductCell
import java.lang.reflect.Proxy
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
 * The payouts and corporate-events calendar (job J4), through the payouts feature's scope with
 * only the HTTP api replaced: the first page is asked for without filters, and each payout shows
 * under its date with the details its card will be opened with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class RaldaNexViewModelTest {

    @Test
    fun eachPayoutShowsUnderItsDate() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), RaldaNexFeatureImpl).scope
        val requests = mutableListOf<PaymentsAndEventsRequest>()
        fun text(value: String) = ParametrizedComponent(value, TextColorDto.Primary, TextSizeDto.Standard)
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(JalnoZoApi::class.java)) { _, method, args ->
            when (method.name) {
                "paymentsAndEvents" -> {
                    requests += args[0] as PaymentsAndEventsRequest
                    PaymentsAndEventsResponse(emptyList(), EventsSectionResponse(listOf(PaymentEventResponse("15 мая",
                        listOf(SecurityResponse("Дивиденды", null, "sber.png", text("+ 1 200 ₽"), "REF-1", "Сбербанк", null,
                            "RU0009029540", text("35 шт."))))), "События"),
                        null, null, PageResponse(1, 1), TitleResponse(null, null, "Выплаты и события"))
                }
                else -> error("unexpected call ${method.name}")
            }
        } as JalnoZoApi)
        val viewModel = scope.get<RaldaNexViewModel>()
        var shown: RaldaNexScreenState? = null
        viewModel.viewModelScope.launch { viewModel.uiState.collect { shown = it } }

        viewModel.initFilters(emptySet())
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (shown?.isLoading == false) break
            Thread.sleep(20)
        }
        shown?.errorEvent?.let { error("error shown: ${it}") }
        assertEquals(listOf(1 to 0), requests.map { it.page to it.filtersList.size })
        assertEquals("Выплаты и события", shown?.toolbarState?.title)
        val day = shown!!.contentCells.filterIsInstance<HeaderedItemList>().single()
        assertEquals("15 мая", (day.header as DateHeaderCell).text)
        val payout = day.snapshot().filterIsInstance<ProductCell>().single().item
        assertEquals(Triple("REF-1", "RU0009029540", null), Triple(payout?.reference, payout?.isin, payout?.agreement))
        assertEquals(null, shown?.pagingState?.nextPage)
    }
}
