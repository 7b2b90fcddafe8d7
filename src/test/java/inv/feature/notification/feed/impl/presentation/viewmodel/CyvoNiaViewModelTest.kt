package inv.feature.notification.feed.impl.presentation.viewmodel

import android.util.Base64
import inv.feature.notification.feed.impl.di.CyvoNiaFeatureImpl
import inv.feature.notification.feed.impl.presentation.cell.PriceChangeCell
import inv.feature.notification.feed.impl.presentation.cell.error.EmptyFilterResultCell
import inv.feature.notification.feed.impl.presentation.model.SearchTypeFilterState
import inv.feature.notification.feed.impl.presentation.model.SearchTypeOption
import inv.library.push.api.domain.PushLibWrapper
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.mobile.core.push.api.models.HistoryEntity
import ru.melrano.mobile.core.push.api.models.PushEntity
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The notification inbox (job L1), through the notification feed's scope with only the push
 * platform's client replaced: the first page of the history is asked for, a price alert shows as
 * its card, and filtering by another type shows that nothing matches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class CyvoNiaViewModelTest {

    @Test
    fun aPriceAlertShowsAndAnotherTypeFiltersItOut() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), CyvoNiaFeatureImpl).scope
        val asked = mutableListOf<Pair<Any?, Any?>>()
        val alert = object : PushEntity {
            override val pushServerId: String? = "S1"
            override val messageId: String? = "M1"
            override val sentAt: String? = LocalDateTime.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss"))
            override val shortMessage: String? = "Сбербанк: цена достигла 300 ₽"
            override val fullMessage: String? = Base64.encodeToString(("{\"type\":18,\"payload\":{\"instrumentId\":\"SBER\"," +
                "\"category\":32,\"title\":\"Сбербанк\",\"message\":\"Цена достигла 300 ₽\"}}").toByteArray(), Base64.NO_WRAP)
            override val read: Boolean = false
            override val deleted: Boolean = false
            override val pushAttributes: Map<String, String>? = emptyMap()
        }
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PushLibWrapper::class.java)) { _, method, args ->
            when (method.name) {
                "acquireHistory" -> {
                    asked += args[0] to args[1]
                    object : HistoryEntity {
                        override val hasMoreData = false
                        override val pushes = listOf<PushEntity>(alert)
                    }
                }
                else -> error("unexpected call ${method.name}")
            }
        } as PushLibWrapper)
        val viewModel = scope.get<CyvoNiaViewModel> { parametersOf("profile") }

        var cards = emptyList<Any>()
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            cards = viewModel.results.value.data.orEmpty()
            if (cards.isNotEmpty()) break
            Thread.sleep(20)
        }
        val card = cards.filterIsInstance<PriceChangeCell>().single()
        assertEquals("Сбербанк" to "Цена достигла 300 ₽", card.title.toString() to card.text.toString())
        assertEquals(listOf<Pair<Any?, Any?>>(50 to null), asked)

        viewModel.updateFilterState(viewModel.filterState.copy(type = SearchTypeFilterState.Only(SearchTypeOption.TRADING)))
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (viewModel.results.value.data?.any { it is EmptyFilterResultCell } == true) break
            Thread.sleep(20)
        }
        assertEquals(listOf(EmptyFilterResultCell::class), viewModel.results.value.data?.map { it::class })
        assertEquals(1, asked.size)
    }
}
