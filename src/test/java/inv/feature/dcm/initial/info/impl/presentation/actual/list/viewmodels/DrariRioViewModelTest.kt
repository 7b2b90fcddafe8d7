package inv.feature.dcm.initial.info.impl.presentation.actual.list.viewmodels

import app.result2.LoadResult
import app.singletons.DrariRioItemViewState
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.dcm.initial.info.impl.di.DcmInitialInfoFeatureImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Bonds at initial placement (job G6), through the placement feature's scope against the stand-in
 * server after a PIN login: the placements it lists show as a list between its top and bottom items.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class DrariRioViewModelTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun theOfferedBondsShowAsAList() {
        val activity = backend.logInWithPin()
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), DcmInitialInfoFeatureImpl).scope
        val viewModel = scope.get<DrariRioViewModel>()

        viewModel.loadBondsInfo()
        var shown: List<*>? = null
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            val state = viewModel.state.value.value
            if (state is LoadResult.Failure) throw state.throwable
            if (state is List<*>) { shown = state; break }
            Thread.sleep(20)
        }
        // Four items: the two placements plus the top and bottom items. Only the
        // DrariRioItemViewState entries are checked, by id and title, in the order the server
        // lists them.
        assertEquals(4, shown?.size)
        assertEquals(listOf("IBO-SBER-001P" to "Сбер 001Р-05", "IBO-GAZP-002P" to "Газпром 002Р-07"),
            shown!!.filterIsInstance<DrariRioItemViewState>().map { it.id to it.bondTitle })
    }
}
