package inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments

import account.Account
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.portfolio.positions2.PositionsRepository
import app.portfolio.slices.AgreementSlice
import app.portfolio.slices.AssetSlice
import app.portfolio.slices.GlobalAssets
import app.sync.QualificationChecker
import inv.convey.action.Forward
import inv.feature.dcm.initial.info.impl.di.DcmInitialInfoFeatureImpl
import inv.feature.dcm.initial.info.impl.presentation.actual.BondRouter
import inv.feature.dcm.initial.info.impl.presentation.actual.bondDetailsApi
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsFragment
import inv.feature.dcm.initial.info.impl.presentation.actual.details.navigation.IboDetailsFragmentScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.screens.IboParticipationScreen
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import inv.util.instruments.MarketType
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import ru.pellalor.nova.components.buttons.DesignAgreementButtonField
import survey.InvestorStatusDetails
import survey.SurveyState
import unnamed.CommonUtils2

/**
 * Taking part in a bond's placement (job G6), from the bond's details screen under the router, with
 * only the HTTP api, the positions and the investor's survey state replaced: a qualified investor
 * with a brokerage account is offered to take part, and the offer opens the participation screen
 * for that bond and account, which shows the issuer over the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class IboParticipationFragmentTest {

    @Test
    fun aQualifiedInvestorWithAnAccountOpensTheParticipationScreen() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), DcmInitialInfoFeatureImpl).scope
        scope.declare(bondDetailsApi())
        val account = Account(null, "Брокерский", "40R123", 0, mutableListOf("RUB"), 0, "A1", false, "MOEX", "Фондовый", null,
            "", true, "T1", 0, 1, "BROKERAGE", 0, false, MarketType.FOND)
        val agreement = Agreement(null, "40R123", Agreement.AgreementSubType.UNKNOWN,
            inv.network.entity.agreement.Agreement.AgreementType.BROKERAGE, "Брокерский", "AG1", false, false, 0L,
            Agreement.AgreementStatus.OPENED, "T1", 0L, "U1", listOf(account), true, false)
        val slice = AssetSlice(emptyMap(), emptyMap(), emptyList())
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PositionsRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "observePositions" -> flowOf(Result.success(GlobalAssets(listOf(agreement), emptyList(), emptyMap(),
                    mapOf(agreement to AgreementSlice(slice, null, mapOf(account to slice))))))
                else -> error("unexpected call ${method.name}")
            }
        } as PositionsRepository)
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(QualificationChecker::class.java)) { _, method, _ ->
            when (method.name) {
                "fetchProfile" -> SurveyState(true, InvestorStatusDetails(emptySet(), emptySet()))
                "isQualified" -> true
                else -> error("unexpected call ${method.name}")
            }
        } as QualificationChecker)

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get().apply { setTheme(R.style.AppTheme_Light) }
        controller.start().resume().visible()
        val router = BondRouter()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, router).commitNow()
        val details = IboDetailsFragment()
        details.arguments = bundleOf("convey_screen" to IboDetailsFragmentScreen("B1"))
        router.childFragmentManager.beginTransaction().add(R.id.composite_recycler, details).commitNow()
        val offer = details.requireView().findViewById<DesignAgreementButtonField>(R.id.agreement_button_view)!!
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (offer.visibility == View.VISIBLE) break
            Thread.sleep(20)
        }

        offer.getChildAt(1).performClick()
        val opened = (router.actions.single() as Forward).screens.single() as IboParticipationScreen
        assertEquals("RU000A0JX0J2" to "40R123", opened.details.isin to opened.accountInfo.agreementNumber)

        val participation = IboParticipationFragment()
        participation.arguments = bundleOf("convey_screen" to opened)
        router.childFragmentManager.beginTransaction().replace(R.id.composite_recycler, participation).commitNow()
        val list = participation.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if ((list.adapter?.itemCount ?: 0) >= 2) break
            Thread.sleep(20)
        }
        assertEquals(2, list.adapter?.itemCount)
    }
}
