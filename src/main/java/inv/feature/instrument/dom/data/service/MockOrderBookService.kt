/*
 * Generates an endless fake order book stream. On each tick it builds random bids and asks, stamps
 * them with the current local time split into integers, emits a success with code 200, and then
 * waits one second.
 */
package inv.feature.instrument.dom.data.service

import feature.orderbook.data.OrderBookStream
import instrument.InstrumentId
import inv.feature.instrument.dom.data.model.OrderBookDto
import inv.feature.instrument.dom.data.model.OrderBookItemDto
import inv.socketio.SocketResult
import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MockOrderBookService : OrderBookStream {

    /**
     * A fixed seed makes every instance produce the same sequence of prices and volumes.
     */
    private val random = Random(42)
    private val priceLimit = 1024
    private val volumeLimit = 512
    private val levelCount = 100

    private val emitInterval = 1.toDuration(DurationUnit.SECONDS)

    /**
     * Splitting on dots gives seven numbers: year, month, day, hour, minute, second and
     * nano-of-second.
     */
    private val timestampFormat = DateTimeFormatter.ofPattern("yyyy.MM.dd.HH.mm.ss.n")

    override fun streamOrderBook(
        instrumentId: InstrumentId,
        depth: String
    ): Flow<SocketResult<OrderBookDto>> = flow {
        while (true) {
            val bids = buildItems()
            val asks = buildItems()
            val date = LocalDateTime.now()
                .format(timestampFormat)
                .split('.')
                .map { element -> element.toIntOrNull() ?: 0 }
            // The same date list fills both date fields.
            val orderBook = OrderBookDto(
                bids,
                asks,
                date,
                date
            )
            emit(SocketResult.Success(200, orderBook))
            // Collection is suspended here, so cancelling the collector ends the loop.
            delay(emitInterval)
        }
    }

    /**
     * Builds 100 unsorted levels. Prices and the third value fall in 0 to 1023, and volumes fall
     * in 0 to 511.
     */
    private fun buildItems(): List<OrderBookItemDto> = buildList {
        repeat(levelCount) {
            add(
                OrderBookItemDto(
                    price = BigDecimal(random.nextInt(priceLimit)),
                    random.nextLong(volumeLimit.toLong()),
                    BigDecimal(random.nextInt(priceLimit))
                )
            )
        }
    }
}
