/*
 * The test starts the app online and declares in the feature's scope an Apollo client whose
 * transport answers the settings query with both pushes off and the update mutation with both on,
 * recording every mutation it receives. Only then is the view model resolved, so it picks up that
 * client. It waits for pushStateFlow to load the server's value, calls updateTradeOpsPush and
 * waits for the new value, using waitFor to poll the main looper.
 */
package inv.feature.notification.feed.impl.presentation.viewmodel

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.network.NetworkTransport
import inv.feature.notification.feed.impl.di.CyvoNiaFeatureImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import tariff.query.TradeSubsPropsQuery
import tariff.query.UpdateTradePushPropsMutation
import unnamed.CommonUtils2

/**
 * Choosing the trading pushes (job L2), through the notifications feature's scope with only the
 * GraphQL transport replaced: the switch shows the server's setting, and turning it on sends the new
 * setting for trades and stop-losses before the switch shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class NotificationsSettingsViewModelTest {

    @Test
    fun theSwitchShowsAndChangesTheServersSetting() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), CyvoNiaFeatureImpl).scope
        val updates = mutableListOf<UpdateTradePushPropsMutation>()
        // The client is declared before the view model is fetched below.
        scope.declare(ApolloClient.Builder().networkTransport(object : NetworkTransport {
            @Suppress("UNCHECKED_CAST")
            override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
                // Each expected operation gets a fixed answer; any other operation throws with its
                // description.
                val data: Operation.Data = when (val operation = request.operation) {
                    is TradeSubsPropsQuery -> TradeSubsPropsQuery.TradeSubsPropsData(TradeSubsPropsQuery.TradeSubsProps("RQ-1", "", false, false))
                    is UpdateTradePushPropsMutation -> {
                        updates += operation
                        UpdateTradePushPropsMutation.UpdateTradePushPropsData(UpdateTradePushPropsMutation.UpdateTradePushProps("RQ-2", "", true, true))
                    }
                    else -> error("unexpected operation $operation")
                }
                // The unchecked cast holds because each data object matches the type of its own
                // operation; the response reuses the request's operation and id.
                return flowOf(ApolloResponse.Builder(request.operation, request.requestUuid, data as D).build())
            }
            override fun dispose() {}
        }).build())
        val viewModel = scope.get<NotificationsSettingsViewModel>()

        // isSuccess marks the query's answer, and its data false is the setting the query
        // returned.
        waitFor { viewModel.pushStateFlow.value.isSuccess }
        assertEquals(false, viewModel.pushStateFlow.value.data)

        viewModel.updateTradeOpsPush(true)
        waitFor { viewModel.pushStateFlow.value.data == true }
        // Exactly one mutation went out, with both the trade push and the stop-loss push set to
        // true.
        assertEquals(listOf(true to true), updates.map { it.rq.sendTradePush to it.rq.stopLossPush })
    }

    /**
     * Polls every 20 ms for up to 30 s, idling the main looper before each check, and throws if
     * the condition never held.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        error("condition never held")
    }
}
