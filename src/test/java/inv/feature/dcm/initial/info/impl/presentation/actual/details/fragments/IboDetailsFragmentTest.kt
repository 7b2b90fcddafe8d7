/*
 * Opens the details fragment in a plain AppCompatActivity after three declarations in the
 * feature's Koin scope: bondDetailsApi for the HTTP api, and proxies for PositionsRepository and
 * QualificationChecker. Together these give no positions and an unqualified investor with an empty
 * survey state. The fragment receives its Screen under the "convey_screen" argument and is
 * committed synchronously. Each test then runs the main looper for up to 30 s. The first test
 * waits for the agreement button to become visible and checks its title. The second waits for the
 * view model's accounts value and reads the coupon cells from it.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.portfolio.positions2.PositionsRepository
import app.portfolio.slices.GlobalAssets
import app.sync.QualificationChecker
import inv.feature.dcm.initial.info.impl.di.DcmInitialInfoFeatureImpl
import inv.feature.dcm.initial.info.impl.presentation.actual.bondDetailsApi
import inv.feature.dcm.initial.info.impl.presentation.actual.details.cells.BondInfoCell
import inv.feature.dcm.initial.info.impl.presentation.actual.details.navigation.IboDetailsFragmentScreen
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import survey.InvestorStatusDetails
import survey.SurveyState
import unnamed.CommonUtils2

/**
 * Bond details at initial placement (job G6), through the details screen as its Screen opens it,
 * with only the HTTP api, the positions and the investor's survey state replaced: the bond's
 * issuer heads the screen, and an investor without an account is offered to open one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class IboDetailsFragmentTest {

    @Test
    fun theBondShowsAndAnInvestorWithoutAnAccountIsOfferedOne() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), DcmInitialInfoFeatureImpl).scope
        val asked = mutableListOf<String>()
        // asked receives each requested id; the test later expects exactly one request, for B1,
        // the id carried by the screen.
        scope.declare(bondDetailsApi(asked))
        // A single success holding empty lists and maps means no positions at all; any other
        // method fails the test.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PositionsRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "observePositions" -> flowOf(Result.success(GlobalAssets(emptyList(), emptyList(), emptyMap(), emptyMap())))
                else -> error("unexpected call ${method.name}")
            }
        } as PositionsRepository)
        // The survey state carries false and two empty sets, and isQualified answers false.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(QualificationChecker::class.java)) { _, method, _ ->
            when (method.name) {
                "fetchProfile" -> SurveyState(false, InvestorStatusDetails(emptySet(), emptySet()))
                "isQualified" -> false
                else -> error("unexpected call ${method.name}")
            }
        } as QualificationChecker)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup runs onCreate, so the views inflated afterwards resolve
        // their attributes from it.
        controller.get().setTheme(R.style.AppTheme_Light)
        val activity = controller.setup().get()
        val fragment = IboDetailsFragment()
        fragment.arguments = bundleOf("convey_screen" to IboDetailsFragmentScreen("B1"))
        // commitNow attaches the fragment and creates its view at once, so requireView works on
        // the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The button is found at once but stays hidden until the bond data arrives, so the loop
        // waits for VISIBLE rather than for the view.
        val button = fragment.requireView().findViewById<ru.pellalor.nova.components.buttons.DesignAgreementButtonField>(R.id.agreement_button_view)!!
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            if (button.visibility == View.VISIBLE) break
            Thread.sleep(20)
        }
        assertEquals(listOf("B1"), asked)
        assertEquals(View.VISIBLE, button.visibility)
        // This is the accounts-required title, the one shown to an investor without an account.
        assertEquals(activity.getString(R.string.ibo_details_button_accounts_required_description), button.titleText.toString())
    }

    @Test
    fun aCouponRateWhoseBoundsDifferOnlyInScaleShowsAsOneRate() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), DcmInitialInfoFeatureImpl).scope
        // The upper bound is 15, so 15.0 to 15 is one rate.
        scope.declare(bondDetailsApi(couponLowerBound = BigDecimal("15.0")))
        // Unlike the first test's proxy, this one gives every method the same empty-positions
        // flow.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PositionsRepository::class.java)) { _, _, _ ->
            flowOf(Result.success(GlobalAssets(emptyList(), emptyList(), emptyMap(), emptyMap())))
        } as PositionsRepository)
        // Every method other than fetchProfile answers false.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(QualificationChecker::class.java)) { _, method, _ ->
            if (method.name == "fetchProfile") SurveyState(false, InvestorStatusDetails(emptySet(), emptySet())) else false
        } as QualificationChecker)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme_Light)
        val activity = controller.setup().get()
        val fragment = IboDetailsFragment()
        fragment.arguments = bundleOf("convey_screen" to IboDetailsFragmentScreen("B1"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The coupon shows under one of these two titles: the single-rate title or the range
        // title. The test collects cells with either title.
        val single = activity.getString(R.string.ibo_details_nominal_yield_title)
        val range = activity.getString(R.string.ibo_details_coupon_rate_title)
        val deadline = System.nanoTime() + 30_000_000_000L
        // The accounts value holds the details cells; it stays null until the bond has loaded.
        while (System.nanoTime() < deadline && fragment.viewModel.accounts.value == null) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // BigDecimal 15.0 and 15 differ in scale, so equals is false, while compareTo gives 0. The
        // assertions expect one cell with the single-rate title and a description without the en
        // dash a range would use.
        val coupon = fragment.viewModel.accounts.value!!.filterIsInstance<BondInfoCell>().filter { it.title == single || it.title == range }
        assertEquals(listOf(single), coupon.map { it.title })
        assertFalse(coupon.single().description, "–" in coupon.single().description)
    }
}
