package inv.feature.dcm.initial.info.impl.presentation.actual.list.viewmodels

import app.result2.LoadResult
import app.singletons.DrariRioItemViewState
import ibo.api.IboApi
import inv.feature.dcm.initial.info.impl.data.models.response.DrariRioResponse
import inv.feature.dcm.initial.info.impl.data.models.response.DrariRioResponseBody
import inv.feature.dcm.initial.info.impl.data.models.response.InitialTeldaNor
import inv.feature.dcm.initial.info.impl.di.DcmInitialInfoFeatureImpl
import java.lang.reflect.Proxy
import java.math.BigDecimal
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
 * Bonds at initial placement (job G6), through the placement feature's scope with only the HTTP api
 * replaced: the offered bonds show as a list between its top and bottom items.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class DrariRioViewModelTest {

    @Test
    fun theOfferedBondsShowAsAList() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), DcmInitialInfoFeatureImpl).scope
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IboApi::class.java)) { _, method, _ ->
            when (method.name) {
                "listBonds" -> DrariRioResponse(DrariRioResponseBody(listOf(InitialTeldaNor("B1", null, "Сбербанк", "Сбер 001Р",
                    "3 года", true, null, null, BigDecimal("16.5"), null, BigDecimal("15"), BigDecimal("1000"), null, "RUB",
                    "2024-06-30T18:00:00+03:00"))))
                else -> error("unexpected call ${method.name}")
            }
        } as IboApi)
        val viewModel = scope.get<DrariRioViewModel>()

        viewModel.loadBondsInfo()
        var shown: List<*>? = null
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            val state = viewModel.state.value.value
            if (state is LoadResult.Failure) throw state.throwable
            if (state is List<*>) { shown = state; break }
            Thread.sleep(20)
        }
        assertEquals(3, shown?.size)
        assertEquals("B1" to "Сбер 001Р", (shown!![1] as DrariRioItemViewState).let { it.id to it.bondTitle })
    }
}
