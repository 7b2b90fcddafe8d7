/*
 * Replaces MeetingApi and PositionsRepository in the meeting feature scope with reflection
 * proxies, then steps through three view models in order: details, voting and confirmation. The
 * MeetingApi proxy records each call it receives, and both proxies fail on any method they don't
 * expect. Each view model's effect flow is collected into a list. awaitSettled runs the main
 * looper until a state or effect arrives, so every step waits for the one before it to finish. All
 * three view models come from the same scope, so they share the same replaced api and positions.
 */
package inv.feature.corpactionsmeeting.impl.presentation.details

import account.Account
import app.money2.Money
import app.portfolio.positions2.PositionsRepository
import app.portfolio.slices.AgreementSlice
import app.portfolio.slices.AssetSlice
import app.portfolio.slices.CurrencyInfo
import app.portfolio.slices.GlobalAssets
import app.result2.LoadResult
import app.velnotro.meeting2.MeetingEffect
import inv.feature.corpactionsmeeting.impl.data.confirmation.models.request.CreateLanveZoRequest
import inv.feature.corpactionsmeeting.impl.data.details.models.request.MeetingDetailsRequest
import inv.feature.corpactionsmeeting.impl.data.details.models.response.CaDetails
import inv.feature.corpactionsmeeting.impl.data.details.models.response.MeetingDetailsInstrument
import inv.feature.corpactionsmeeting.impl.data.details.models.response.MeetingDetailsResponse
import inv.feature.corpactionsmeeting.impl.data.details.models.response.MeetingDetailsRs
import inv.feature.corpactionsmeeting.impl.data.details.models.response.VelnoTroAccountDetails
import inv.feature.corpactionsmeeting.impl.di.VelnoTroMeetingFeatureModule
import inv.feature.corpactionsmeeting.impl.domain.voting.models.QuestionInstruction
import inv.feature.corpactionsmeeting.impl.presentation.VelnoTroVotingScreen
import inv.feature.corpactionsmeeting.impl.presentation.VelnoTroVotingResultScreen
import inv.feature.corpactionsmeeting.impl.presentation.confirmation.VelnoTroConfirmationViewModel
import inv.feature.corpactionsmeeting.impl.presentation.voting.VelnoTroVotingViewModel
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import inv.feature.velnotro.api.data.models.VelnoTroOrderResponse
import inv.feature.velnotro.api.data.models.VelnoTroOrderResponseData
import inv.feature.velnotro.api.data.models.VelnoTroPrice
import inv.util.instruments.MarketType
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import meeting.api.MeetingApi
import meltenor.state.ViewEffect
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2
import velnotro.meeting.state.MeetingDetailsEffect

/**
 * Voting at a shareholders' meeting (job J3), through the meeting feature's scope with only the
 * HTTP api and the portfolio's positions replaced: the meeting's details load, taking part with the
 * one account that can pay the fee opens the voting screen, and the answers given there are sent as
 * the account's voting order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class VelnoTroMeetingDetailsViewModelTest {

    @Test
    fun theAnswersGivenAreSentAsTheVotingOrder() {
        // Starts the app first so that GlobalContext.get() finds a started Koin context.
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), VelnoTroMeetingFeatureModule.INSTANCE).scope
        val asked = mutableListOf<Int>()
        val posted = mutableListOf<CreateLanveZoRequest>()
        // declare puts this proxy into the scope as its MeetingApi; any method other than the two
        // handled here fails the test.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MeetingApi::class.java)) { _, method, args ->
            when (method.name) {
                "getMeetingDetails" -> {
                    // Records the meeting id that was requested, so the test can check that
                    // load(55) asked the server for 55 exactly once.
                    asked += (args[0] as MeetingDetailsRequest).rq.id
                    // The meeting has one account, ACC-1, holding 40 shares, a 100 RUB price and
                    // two questions, Q1 and Q2.
                    MeetingDetailsResponse(0, null, MeetingDetailsResponse.MeetingDetailsResponseData(
                        55, "MEET", "REF-5", MeetingDetailsInstrument("RU0009029540", "", "Сбербанк", "TQBR"),
                        "2099-06-30", "2099-06-01", "2099-05-20",
                        listOf(VelnoTroAccountDetails("ACC-1", BigDecimal("40"), true, "4000xyz")),
                        VelnoTroPrice(BigDecimal("100"), "RUB"), "",
                        CaDetails(1, listOf(MeetingDetailsRs("Q1", "Утвердить отчёт"), MeetingDetailsRs("Q2", "Утвердить дивиденды"))),
                        emptyList()))
                }
                "createLanveZo" -> {
                    posted += args[0] as CreateLanveZoRequest
                    // Status "OK" is the answer under which confirmation is expected to report
                    // success.
                    VelnoTroOrderResponse(0, null, VelnoTroOrderResponseData("OK", null))
                }
                else -> error("unexpected call ${method.name}")
            }
        } as MeetingApi)
        val rub = Currency.getInstance("RUB")
        val account = Account(null, "Брокерский", "4000XYZ", 0, mutableListOf("RUB"), 0, "A1", false, "MOEX", "Фондовый", null,
            "", true, "T1", 0, 1, "BROKERAGE", 0, false, MarketType.FOND)
        val agreement = Agreement(null, "4000XYZ", Agreement.AgreementSubType.UNKNOWN,
            inv.network.entity.agreement.Agreement.AgreementType.BROKERAGE, "Брокерский", "4000XYZ", false, false, 0L,
            Agreement.AgreementStatus.OPENED, "T1", 0L, "U1", listOf(account), true, false)
        // Worked example: the account holds 500 RUB in cash, which covers the meeting's 100 RUB
        // price, so this is the one account that can take part.
        val cash = AssetSlice(emptyMap(), mapOf(rub to CurrencyInfo(rub, BigDecimal("500"), BigDecimal.ZERO, BigDecimal("500"))), emptyList())
        val assets = GlobalAssets(listOf(agreement), emptyList(), emptyMap(),
            mapOf(agreement to AgreementSlice(cash, Money(BigDecimal("500"), rub), mapOf(account to cash))))
        // observePositions returns a flow that emits this one portfolio once.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PositionsRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "observePositions" -> flowOf(Result.success(assets))
                else -> error("unexpected call ${method.name}")
            }
        } as PositionsRepository)

        val details = scope.get<VelnoTroMeetingDetailsViewModel>()
        val detailsEffects = collect(details.events)
        details.load(55, false)
        // Waits until the loaded state's value is present and not Loading; a Failure is thrown
        // instead.
        awaitSettled { details.state.value.value }
        assertEquals(listOf(55), asked)
        details.onBtnActionClicked()
        awaitSettled { detailsEffects.firstOrNull() }
        assertEquals(listOf(MeetingDetailsEffect.ShowNextScreen(VelnoTroVotingScreen(melteNorId = 55))), detailsEffects)

        // parametersOf(55) passes the meeting id to the voting view model.
        val voting = scope.get<VelnoTroVotingViewModel> { parametersOf(55) }
        val votingEffects = collect(voting.eventFlow)
        awaitSettled { voting.uiStateFlow.value }
        voting.selectYesNo(QuestionInstruction.ACCEPT.name, "")
        // Moves to the second question (index 1) before giving it an answer.
        voting.renderQuestion(voting.getQuestion(1)!!, 1, true)
        voting.selectYesNo(QuestionInstruction.DECLINE.name, "")
        voting.showConfirmation()
        awaitSettled { votingEffects.firstOrNull() }
        // showConfirmation is expected to emit only DismissDialog2.
        assertEquals(listOf<ViewEffect>(ViewEffect.DismissDialog2), votingEffects)

        val confirmation = scope.get<VelnoTroConfirmationViewModel>()
        val confirmationEffects = collect(confirmation.eventFlow)
        awaitSettled { confirmation.uiState.value.value }
        // confirmation is read only after the state has settled, which is why it can be unwrapped
        // with !! here.
        confirmation.confirmVoting(confirmation.confirmation!!)
        awaitSettled { confirmationEffects.lastOrNull() as? MeetingEffect.NextScreen }
        assertEquals(true, ((confirmationEffects.last() as MeetingEffect.NextScreen).screen as VelnoTroVotingResultScreen).isSuccess)
        val order = posted.single().rq.melteNorMeetOrder
        // Worked example: ACCEPT on Q1 becomes instr 1 and DECLINE on Q2 becomes instr 2. The
        // agreement number comes from the portfolio's agreement ("4000XYZ"), not from the details'
        // "4000xyz", and the account number comes from the details.
        assertEquals(listOf("4000XYZ", "ACC-1", listOf("Q1" to 1, "Q2" to 2)),
            listOf(order.agreementNumber, order.accountNumber, order.caVotingDetails.map { it.label to it.instr }))
    }

    private fun <T> collect(flow: Flow<T>): MutableList<T> {
        val seen = mutableListOf<T>()
        // Dispatchers.Unconfined starts the collector at once on the calling thread, so it is
        // subscribed before the test triggers any effect; the list fills as values arrive.
        CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { seen += it } }
        return seen
    }

    /**
     * Runs the main looper for at most 30 seconds. It rethrows a LoadResult.Failure's throwable
     * and returns the first value that is neither null nor Loading. Otherwise it fails with "no
     * result".
     */
    private fun awaitSettled(value: () -> Any?): Any? {
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            val current = value()
            if (current is LoadResult.Failure) throw current.throwable
            if (current != null && current !is LoadResult.Loading) return current
            Thread.sleep(20)
        }
        error("no result")
    }
}
