/*
 * Emits a single positions snapshot read from a bundled raw JSON resource, so position consumers
 * can run without a socket. The parse runs on the IO dispatcher via flowOn, positionConverter
 * turns the result into a Success state, and the flow then completes.
 */
package inv.feature.portfolio.core.impl.data.service.demo

import android.content.res.Resources
import okio.buffer
import okio.source
import com.squareup.moshi.Moshi
import portfolio.agreement.PositionConverter
import app.coroutines.DispatcherProvider
import inv.feature.portfolio.core.impl.data.model.position.PositionsResponseDto
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import positions.PositionState
import ru.melrano.investor.R
import app.instrument.sync.KeyUpdateSource

public class DemoPositionService(
    private val dispatcher: DispatcherProvider,
    private val positionConverter: PositionConverter,
    private val resources: Resources,
    private val moshi: Moshi,
) : KeyUpdateSource {
    override fun positions(): Flow<PositionState> {
        return flow {
            // The DTO is wrapped in a socket success result with code 200 so the map stage reads
            // it through data; a null JSON document fails requireNotNull.
            emit(SocketResult.Success(200, requireNotNull(resources.openRawResource(R.raw.portfolio_core_socket_positions).source().buffer().use { moshi.adapter(PositionsResponseDto::class.java).fromJson(it) })))
        }
            .flowOn(dispatcher.ioDispatcher)
            .map { PositionState.Success(positionConverter.convert(it.data)) }
    }

}
