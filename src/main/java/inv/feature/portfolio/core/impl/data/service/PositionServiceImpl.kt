/*
 * Produces the live stream of position states, either from a mock source when the mock-URL flag is
 * set or from a socket connection. Socket results are mapped to Success, Terminated or
 * IntermediateError states and merged with a timeout flow that emits null after a quiet period. A
 * BooleanRef handed to both markReceived and WithEmptyPositionsFlow tracks whether positions have
 * arrived, so the fallback to empty positions can depend on it. Nulls are then dropped, bursts are
 * debounced, and any upstream error goes to socketPositionsError.
 */
package inv.feature.portfolio.core.impl.data.service

import app.portfolio.analytics.PortfolioAnalyticsListener
import portfolio.agreement.PositionConverter
import app.settings.DeviceInfoSource
import app.portfolio.flags.PortfolioFeatureFlags
import inv.feature.portfolio.core.impl.data.model.position.PositionsResponseDto
import inv.socketio.SocketResult
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.*
import positions.PositionState
import app.positions.config.PositionsConfig
import app.positions.config.durationOf
import app.instrument.sync.KeyUpdateSource
import app.instrument.sync.PositionsService
import app.socket.DataExchangeKey
import app.socket.SocketEndpoint
import app.socket.SocketOpenConfig
import app.socket.SocketStreams

public class PositionServiceImpl(
    private val socketClient: SocketStreams,
    internal val positionConverter: PositionConverter,
    private val configProvider: DeviceInfoSource,
    private val settings: PositionsConfig,
    private val featureToggles: PortfolioFeatureFlags,
    internal val repository: PositionsService,
    internal val analytics: PortfolioAnalyticsListener,
) : KeyUpdateSource {
    
    override fun positions(): Flow<PositionState> {
        // The mock branch opens no socket: the configured socket URL is passed to mockPositions
        // inside a cold flow builder, so nothing runs until the flow is collected.
        return if (featureToggles.isPositionsMockUrlEnabled) {
            val mockUrl = settings.socketUrl
            flow { mockPositions(this@PositionServiceImpl, mockUrl) }
        } else {
            // The socket path comes from settings only when the custom-position flag is on;
            // otherwise the fixed path is used.
            val path = if (featureToggles.isPortfolioCustomPositionEnabled) {
                settings.socketPath
            } else {
                "/socket.position"
            }

            // Only a failure with status code -4 becomes Terminated; every other failure becomes
            // IntermediateError, and each success is converted by positionConverter.
            val socketPositions = socketClient
                .openFlow(
                    null,
                    Any::class.java,
                    PositionsResponseDto::class.java,
                    SocketEndpoint(
                        baseUrl = configProvider.environment.hosts.socketHost,
                        suffix = path,
                    ),
                    DataExchangeKey(null, "portfolio"),
                    SocketOpenConfig(),
                )
                .map { result ->
                    when (result) {
                        is SocketResult.Success -> PositionState.Success(positionConverter.convert(result.data))
                        is SocketResult.Failure -> if (result.statusCode == -4) PositionState.Terminated(null) else PositionState.IntermediateError()
                    }
                }

            // Emits null once the timeout passes without a new socket event
            val timeout = settings.getPositionResponseTimeout()
            // transformLatest cancels the pending delay whenever a new socket event arrives, so
            // the timer restarts; with a resolved duration of 5 s and events at 0 s and 3 s, null
            // is emitted at 8 s.
            val timeoutFlow: Flow<PositionState?> = socketClient.events
                .transformLatest {
                    delay(durationOf(timeout))
                    emit(null)
                }

            // The same flag instance has to reach both markReceived and WithEmptyPositionsFlow,
            // because this shared object is the only link that carries the received state between
            // them.
            val socketPositionsReceived = Ref.BooleanRef()
            // debounce passes only the last value of each 1-second burst. For example, a fallback
            // followed 300 ms later by real positions emits only the real positions. An upstream
            // error is tracked and ends the flow with Terminated.
            // Falls back to empty positions when the timeout fires before any positions arrived
            WithEmptyPositionsFlow(
                listOf(socketPositions, timeoutFlow).merge()
                    .onEach { markReceived(it, socketPositionsReceived) },
                socketPositionsReceived,
                this
            )
                .filterNotNull()
                .debounce(1.seconds)
                .onCompletion { }
                .catch { socketPositionsError(this@PositionServiceImpl, it) }
        }

    }
}
