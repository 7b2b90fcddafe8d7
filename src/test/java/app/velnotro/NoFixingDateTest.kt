/*
 * Loads a buyback card and a meeting card from responses whose fixing date is null, and checks
 * that neither load ends in failure. Each test starts the app, takes its feature's Koin scope and
 * replaces the feature's HTTP api with a dynamic proxy. The proxy answers the one expected method
 * and fails on any other. The view model is then resolved from that scope, asked to load by id,
 * and polled through awaitSettled, which pumps the main looper and rethrows any LoadResult.Failure
 * so that the underlying error shows.
 */
package app.velnotro

import app.result2.LoadResult
import eltalin.VelnoTroBuybacksApi
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroAccountDetails
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroDetailsResponse
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroDetailsResponseData
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroInstrument
import inv.feature.corpactionsbuybacks.impl.di.VelnoTroBuybacksDiModule
import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateViewModel
import inv.feature.corpactionsmeeting.impl.data.details.models.response.CaDetails
import inv.feature.corpactionsmeeting.impl.data.details.models.response.MeetingDetailsInstrument
import inv.feature.corpactionsmeeting.impl.data.details.models.response.MeetingDetailsResponse
import inv.feature.corpactionsmeeting.impl.data.details.models.response.MeetingDetailsRs
import inv.feature.corpactionsmeeting.impl.di.VelnoTroMeetingFeatureModule
import inv.feature.corpactionsmeeting.impl.presentation.details.VelnoTroMeetingDetailsViewModel
import inv.feature.velnotro.api.data.models.VelnoTroPrice
import java.lang.reflect.Proxy
import java.math.BigDecimal
import meeting.api.MeetingApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2
import inv.feature.corpactionsmeeting.impl.data.details.models.response.VelnoTroAccountDetails as MeetingAccountDetails

/**
 * A buyback (job J2) and a shareholders' meeting (job J3) that the server sends with no fixing date
 * still load: the missing date is left out, not a failure of the whole card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class NoFixingDateTest {

    @Test
    fun aBuybackWithNoFixingDateLoads() {
        // Starts the app before the Koin GlobalContext is read.
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), VelnoTroBuybacksDiModule.INSTANCE).scope
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VelnoTroBuybacksApi::class.java)) { _, method, _ ->
            if (method.name != "requestFensaVio") error("unexpected call ${method.name}")
            // Inside the data, the only null is the sixth argument, which is the absent fixing
            // date. Every other field has a value, so the test covers only that gap.
            VelnoTroDetailsResponse(0, null, VelnoTroDetailsResponseData(
                77, "TEND", "REF-1", "2024-04-10", "2024-03-20", null, 1,
                VelnoTroInstrument("RU000A0JX0J2", "Акции", "TQBR", "SBER", "", "1", "Сбербанк"),
                "Сбербанк", VelnoTroPrice(BigDecimal("250"), "RUB"), VelnoTroPrice(BigDecimal("100"), "RUB"),
                listOf(VelnoTroAccountDetails("ACC-1", BigDecimal("30"), true, "4000xyz", 0, BigDecimal("5000"))),
                "", emptyList()))
        } as VelnoTroBuybacksApi)
        // Resolved after declare, so the proxy is in place when the view model's dependencies are
        // looked up.
        val viewModel = scope.get<BuybackParticipateViewModel>()

        // 77 matches the id in the stubbed data. The proxy ignores its arguments, so any id would
        // get the same answer.
        viewModel.load(77)
        // Waits until loadState holds a result other than Loading. The instrument state is read
        // only after that.
        awaitSettled { viewModel.loadState.value?.value }
        // A null here means the instrument state was never set, even though the load settled
        // without failure.
        assertEquals("Сбербанк", viewModel.instrumentState.value?.title)
    }

    @Test
    fun aMeetingWithNoFixingDateLoads() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), VelnoTroMeetingFeatureModule.INSTANCE).scope
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MeetingApi::class.java)) { _, method, _ ->
            if (method.name != "getMeetingDetails") error("unexpected call ${method.name}")
            // Here the null fixing date is the seventh argument of the data. The two other dates
            // are set far in the future.
            MeetingDetailsResponse(0, null, MeetingDetailsResponse.MeetingDetailsResponseData(
                55, "MEET", "REF-5", MeetingDetailsInstrument("RU0009029540", "", "Сбербанк", "TQBR"),
                "2099-06-30", "2099-06-01", null,
                listOf(MeetingAccountDetails("ACC-1", BigDecimal("40"), true, "4000xyz")),
                VelnoTroPrice(BigDecimal("100"), "RUB"), "",
                CaDetails(1, listOf(MeetingDetailsRs("Q1", "Утвердить отчёт"))), emptyList()))
        } as MeetingApi)
        val details = scope.get<VelnoTroMeetingDetailsViewModel>()

        details.load(55, false)
        // This test has no further assert: settling on a state that is neither null, Loading nor
        // Failure is the check.
        awaitSettled { details.state.value.value }
    }

    /**
     * Polls value every 20 ms for up to 30 seconds, idling the main looper before each read so
     * that posted work can run. A Failure is rethrown at once, null or Loading keeps it waiting,
     * and any other value is returned. On timeout it throws IllegalStateException with "no
     * result".
     */
    private fun awaitSettled(value: () -> Any?): Any? {
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            val current = value()
            // Rethrowing the stored throwable fails the test with the loader's own exception
            // rather than a timeout.
            if (current is LoadResult.Failure) throw current.throwable
            if (current != null && current !is LoadResult.Loading) return current
            Thread.sleep(20)
        }
        error("no result")
    }
}
