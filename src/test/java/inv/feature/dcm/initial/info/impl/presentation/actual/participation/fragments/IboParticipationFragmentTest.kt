package inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments

import account.Account
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.cells.HeaderedItemList
import app.money2.Money
import app.money2.format
import app.analytics11.InstrumentRepository
import app.ibo.source.IboOrderCreator
import app.portfolio.positions2.PositionsRepository
import app.portfolio.slices.AgreementSlice
import app.portfolio.slices.AssetSlice
import app.portfolio.slices.CurrencyInfo
import app.portfolio.slices.GlobalAssets
import app.sync.QualificationChecker
import inv.convey.action.Forward
import inv.feature.dcm.initial.info.impl.di.DcmInitialInfoFeatureImpl
import inv.feature.dcm.initial.info.impl.presentation.actual.BondRouter
import inv.feature.dcm.initial.info.impl.presentation.actual.bondDetailsApi
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsFragment
import inv.feature.dcm.initial.info.impl.presentation.actual.details.navigation.IboDetailsFragmentScreen
import inv.coreui.cell.RequklerPropertyCell
import inv.feature.dcm.initial.info.impl.presentation.actual.order.viewmodels.IboOrderViewModel
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.AccountCell
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.BannerCell
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.IssuerCell
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.SumOrQuantityCell
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.InputType
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.IboParticipationSectionType
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.Reason
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.screens.IboParticipationScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.viewmodels.IboParticipationViewModel
import ibo.state.SumOrQuantityCellCursorPosition
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import inv.util.instruments.MarketType
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import survey.InvestorStatusDetails
import survey.SurveyState
import unnamed.CommonUtils2

/**
 * Taking part in a bond's placement (job G6), from the bond's details screen under the router, with
 * only the HTTP api, the positions and the investor's survey state replaced: a qualified investor
 * with a brokerage account is offered to take part, and the offer opens the participation screen
 * for that bond and account, which shows the issuer over the account; a sum or a number of bonds
 * typed there shows what the order comes to, and a coupon rate asked for goes with the order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class IboParticipationFragmentTest {

    @Test
    fun aQualifiedInvestorWithAnAccountOpensTheParticipationScreen() {
        val participation = openParticipation(BigDecimal.ZERO)
        val account = participation.section<HeaderedItemList>(IboParticipationSectionType.ACCOUNT)
        waitUntil { account.snapshot().isNotEmpty() }
        assertEquals(
            listOf(IssuerCell::class, AccountCell::class),
            listOf(account.getHeader()::class, account.snapshot().single()::class),
        )
    }

    /**
     * A sum typed into the participation screen shows, after the view model has worked it out, the
     * total of the bonds it buys (2 500 buys 2 bonds of 1 000), with the commission and accrued
     * interest not loaded when their services do not answer, and a banner saying so.
     */
    @Test
    fun aTypedSumShowsWhatTheOrderComesTo() {
        val participation = openParticipation(BigDecimal("100000"))
        val list = participation.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { list.findViewById<DesignTextInputBaseField>(R.id.inputValue) != null }
        list.findViewById<DesignTextInputBaseField>(R.id.inputValue)!!.valueView.setText("2500")

        val result = participation.section<HeaderedItemList>(IboParticipationSectionType.RESULT)
        waitUntil { result.snapshot().any { it is RequklerPropertyCell } }
        val context = participation.requireContext()
        val notLoaded = context.getString(R.string.ibo_participation_result_not_loaded)
        assertEquals(
            listOf(
                context.getString(R.string.ibo_participation_result_total_title) to Money(BigDecimal("2000"), "RUB").format(0, 3),
                context.getString(R.string.ibo_participation_result_commission_title) to notLoaded,
                context.getString(R.string.ibo_participation_result_accrued_interest_title) to notLoaded,
            ),
            result.snapshot().filterIsInstance<RequklerPropertyCell>().map { it.cellData.titleText to it.cellData.propertyText },
        )
        val input = participation.section<HeaderedItemList>(IboParticipationSectionType.INPUT)
        waitUntil { input.getHeader() is BannerCell }
        assertEquals(context.getString(R.string.ibo_participation_banner_some_fees_not_loaded), (input.getHeader() as BannerCell).text)
    }

    /**
     * Where the bond's coupon rate may be asked for (10 to 15 %), a rate outside that range keeps the
     * order from being placed, and one within it lets it be placed again, with that rate.
     */
    @Test
    fun aCouponRateOutsideItsRangeDisablesTheOrder() {
        val participation = openParticipation(BigDecimal("100000"), couponLowerBound = BigDecimal("10"))
        val list = participation.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val button = participation.requireView().findViewById<View>(R.id.create_order_button)!!
        waitUntil { list.findViewById<DesignTextInputBaseField>(R.id.inputValue) != null }
        list.findViewById<DesignTextInputBaseField>(R.id.inputValue)!!.valueView.setText("2500")
        val result = participation.section<HeaderedItemList>(IboParticipationSectionType.RESULT)
        waitUntil { result.snapshot().any { it is RequklerPropertyCell } }
        val rateHint = participation.getString(R.string.ibo_participation_coupon_rate_hint)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitUntil { fields(list).any { it.getViewHintText() == rateHint } }
        val rate = fields(list).single { it.getViewHintText() == rateHint }

        rate.valueView.setText("16")
        waitUntil { !button.isEnabled }
        assertEquals(false, button.isEnabled)
        rate.valueView.setText("12")
        waitUntil { button.isEnabled }
        assertEquals(true, button.isEnabled)
        button.performClick()
        ShadowLooper.idleMainLooper()
        val order = ViewModelProvider(participation.viewModelStore, object : ViewModelProvider.Factory {})[IboOrderViewModel::class.java]
        assertEquals(BigDecimal("12"), order.orderDetails?.couponRate)
    }

    /** The enter-all line fills in the whole balance: 100 000 buys 100 bonds of 1 000, 100 000 in all. */
    @Test
    fun theEnterAllLineTakesTheWholeBalance() {
        val participation = openParticipation(BigDecimal("100000"))
        val list = participation.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { list.findViewById<View>(R.id.subtitleEnterAll) != null }
        list.findViewById<View>(R.id.subtitleEnterAll)!!.performClick()

        val result = participation.section<HeaderedItemList>(IboParticipationSectionType.RESULT)
        waitUntil { result.snapshot().any { it is RequklerPropertyCell } }
        assertEquals(
            Money(BigDecimal("100000"), "RUB").format(0, 3),
            result.snapshot().filterIsInstance<RequklerPropertyCell>().first().cellData.propertyText,
        )
    }

    /**
     * The switcher under the field turns it to a number of bonds, which its plus button counts up:
     * 3 bonds of 1 000 come to 3 000, the sum the view model works out and shows as the total.
     */
    @Test
    fun aTypedNumberOfBondsShowsTheirTotal() {
        val participation = openParticipation(BigDecimal("100000"))
        val list = participation.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { list.findViewById<View>(R.id.switchMode) != null }
        list.findViewById<View>(R.id.switchMode)!!.performClick()
        val input = participation.section<HeaderedItemList>(IboParticipationSectionType.INPUT)
        waitUntil { input.snapshot().any { it is SumOrQuantityCell && it.inputType == InputType.AMOUNT_INPUT } }
        waitUntil { list.findViewById<DesignTextInputBaseField>(R.id.inputValue) != null }
        val field = list.findViewById<DesignTextInputBaseField>(R.id.inputValue)!!
        val plus = field.touchables.filterIsInstance<TextView>().single { it.text == "+" }
        repeat(3) { plus.performClick() }

        val result = participation.section<HeaderedItemList>(IboParticipationSectionType.RESULT)
        waitUntil { result.snapshot().any { it is RequklerPropertyCell } }
        assertEquals(
            Money(BigDecimal("3000"), "RUB").format(0, 3),
            result.snapshot().filterIsInstance<RequklerPropertyCell>().first().cellData.propertyText,
        )
    }

    /** A typed sum of twenty digits, more than a Long holds, is grouped like any other. */
    @Test
    fun aSumOfTwentyDigitsIsGroupedLikeAnyOther() {
        val participation = openParticipation(BigDecimal("100000"))
        val list = participation.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { list.findViewById<DesignTextInputBaseField>(R.id.inputValue) != null }
        val field = list.findViewById<DesignTextInputBaseField>(R.id.inputValue)!!
        field.valueView.setText("12345678901234567890")

        assertTrue(field.valueView.text.toString().replace('\u00a0', ' ').startsWith("12 345 678 901 234 567 890"))
    }

    /**
     * A caret moved within a typed sum is kept by the view model (the cell's selection listener), so
     * that a field filled anew puts the caret back where it stood.
     */
    @Test
    fun aMovedCaretIsKeptForTheNextFill() {
        val participation = openParticipation(BigDecimal("100000"))
        val list = participation.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { list.findViewById<DesignTextInputBaseField>(R.id.inputValue) != null }
        val field = list.findViewById<DesignTextInputBaseField>(R.id.inputValue)!!
        field.valueView.setText("2500")
        field.setTextSelection(1)

        val viewModel = ViewModelProvider(participation.viewModelStore, object : ViewModelProvider.Factory {})[IboParticipationViewModel::class.java]
        assertEquals(SumOrQuantityCellCursorPosition(1, Reason.OTHER), viewModel.cursorPosition)
    }

    /** The text fields shown under [view]. */
    private fun fields(view: View): List<DesignTextInputBaseField> = when (view) {
        is DesignTextInputBaseField -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper, and the threads the screens hand work to, until [done] holds (30 s at most). */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Opens the bond's details screen under the router for an account with [available] roubles (the
     * bond's coupon rate may be asked for from [couponLowerBound] up to 15 %, or is 15 % without it), takes
     * the participate offer and opens the participation screen that it leads to. The fee services
     * (the order's commission and the bond's accrued interest) do not answer.
     */
    private fun openParticipation(available: BigDecimal, couponLowerBound: BigDecimal? = null): IboParticipationFragment {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), DcmInitialInfoFeatureImpl).scope
        scope.declare(bondDetailsApi(couponLowerBound = couponLowerBound))
        val account = Account(null, "Брокерский", "40R123", 0, mutableListOf("RUB"), 0, "A1", false, "MOEX", "Фондовый", null,
            "", true, "T1", 0, 1, "BROKERAGE", 0, false, MarketType.FOND)
        val agreement = Agreement(null, "40R123", Agreement.AgreementSubType.UNKNOWN,
            inv.network.entity.agreement.Agreement.AgreementType.BROKERAGE, "Брокерский", "AG1", false, false, 0L,
            Agreement.AgreementStatus.OPENED, "T1", 0L, "U1", listOf(account), true, false)
        val rub = Currency.getInstance("RUB")
        val slice = AssetSlice(emptyMap(), mapOf(rub to CurrencyInfo(rub, available, BigDecimal.ZERO, available)), emptyList())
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
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IboOrderCreator::class.java)) { _, method, _ ->
            error("no commission service (${method.name})")
        } as IboOrderCreator)
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(InstrumentRepository::class.java)) { _, method, _ ->
            error("no instrument service (${method.name})")
        } as InstrumentRepository)

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get().apply { setTheme(R.style.AppTheme_Light) }
        controller.start().resume().visible()
        val router = BondRouter()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, router).commitNow()
        val details = IboDetailsFragment()
        details.arguments = bundleOf("convey_screen" to IboDetailsFragmentScreen("B1"))
        router.childFragmentManager.beginTransaction().add(R.id.composite_recycler, details).commitNow()
        val offer = details.requireView().findViewById<DesignAgreementButtonField>(R.id.agreement_button_view)!!
        // the offer shows first as the open-account offer, until the positions (loaded on another thread) give the account
        val participate = details.getString(R.string.ibo_details_button_participate)
        waitUntil { offer.visibility == View.VISIBLE && (offer.getChildAt(1) as TextView).text.toString() == participate }

        offer.getChildAt(1).performClick()
        val opened = (router.actions.single() as Forward).screens.single() as IboParticipationScreen
        assertEquals("RU000A0JX0J2" to "40R123", opened.details.isin to opened.accountInfo.agreementNumber)

        val participation = IboParticipationFragment()
        participation.arguments = bundleOf("convey_screen" to opened)
        router.childFragmentManager.beginTransaction().replace(R.id.composite_recycler, participation).commitNow()
        return participation
    }
}
