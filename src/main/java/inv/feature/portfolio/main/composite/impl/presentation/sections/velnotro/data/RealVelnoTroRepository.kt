/*
 * Turns socket messages into a lifecycle-aware, shared stream of section responses, and writes
 * section requests to the same socket. Messages are read only in active lifecycle states and
 * decoded with Moshi. Failed reads and failed decodes become an empty response rather than an
 * error. The shared flow runs upstream only while collected and replays the latest response to new
 * collectors.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data

import app.portfolio.events.PortfolioEventBus
import app.socket.ReadWriteSocket

import com.squareup.moshi.Moshi

import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioLifecycle
import inv.socketio.SocketResult

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest

import logging.Logger2

internal class RealVelnoTroRepository(
    private val socket: ReadWriteSocket<VelnoTroSocketRequest, VelnoTroSocketResponse>,
    private val dispatcher: CoroutineDispatcher,
    moshi: Moshi,
    flow: SharedFlow<PortfolioLifecycle>,
    scope: GlobalScope,
) : PortfolioEventBus {
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        moshi.adapter(VelnoTroSocketResponse::class.java)
    }

    /**
     * transformLatest cancels the running socket read whenever a new lifecycle value arrives, so
     * only one read is active at a time.
     */
    private val sharedFlow = flow.transformLatest { lifecycle ->
        emitAll(
            when (lifecycle) {
                // Inactive states switch to an empty flow, so no new responses are emitted until a
                // start or resume state arrives.
                PortfolioLifecycle.Destroy, PortfolioLifecycle.Stopped, PortfolioLifecycle.Pause -> emptyFlow<VelnoTroSocketResponse>()
                PortfolioLifecycle.Initialize, PortfolioLifecycle.Started, PortfolioLifecycle.Resume -> socket.read().map { (_, response) ->
                    when (response) {
                        is SocketResult.Failure -> VelnoTroSocketResponse()
                        is SocketResult.Success -> runCatching {
                            // A socket failure, a thrown parse error, or a null from the adapter
                            // all yield a default response with no banner, no cards and no error.
                            adapter.fromJson(response.data.toString())
                        }.onFailure {
                            Logger2.d(it)
                        }.getOrNull() ?: VelnoTroSocketResponse()
                    }
                }.flowOn(dispatcher)
            }
        )
    }.shareIn(scope, SharingStarted.WhileSubscribed(), 1)

    override fun publish(item: PortfolioItem) {
        // Only agreement and aggregation items produce a request. Any other item returns without
        // writing to the socket.
        when (item) {
            is PortfolioItem.AgreementPortfolioItem -> VelnoTroSocketRequest(
                number = item.number
            )

            is PortfolioItem.AggregationPortfolioItem -> VelnoTroSocketRequest(
                type = "AGGREGATION"
            )

            else -> return
        }.also(socket::write)
    }

    override fun events(): SharedFlow<VelnoTroSocketResponse> {
        return sharedFlow
    }

    override fun clear() {
        socket.write(VelnoTroSocketRequest(section = false))
    }
}
