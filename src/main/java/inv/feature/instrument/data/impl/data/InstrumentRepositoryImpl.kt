/*
 * Serves instrument details, live and one-shot market data, instrument names, asset data and
 * static data, mostly by building request objects and handing them to instrumentDataSource,
 * webServiceExecutor or marketDataStream, then converting the result with a mapper. All detail
 * lookups run through instrumentDetail, which checks detailCache by id, then by ticker and class
 * code, and only then loads, converts and stores the result. The one-shot market data methods turn
 * any failure other than cancellation into an empty list. watchItems and mapItems instead raise
 * NetworkException. mapSummaries keeps eventSink as the shared store of static data and fetches
 * only the entries it lacks.
 */
package inv.feature.instrument.data.impl.data

import app.analytics11.InstrumentRepository
import converter.StrategyMapper
import app.instrument.convert.HoldingsMapper
import app.instrument.convert.InstrumentDtoConverter
import converter.InstrumentNameMapper
import app.instrument.convert.InstrumentsMapper
import app.instrument.convert.SecurityMapper
import app.instrument4.InstrumentDetail
import app.instrument4.InstrumentMarketData
import app.instrument4.InstrumentName
import app.instrument4.InstrumentStaticData
import app.instrument4.MarketData
import marketdata.MarketDataStream
import instruments.InstrumentId
import instruments.InstrumentRef
import inv.feature.instrument.data.impl.data.entity.Securities
import inv.feature.instrument.data.impl.data.entity.Security
import inv.network.NetResult
import inv.network.api.WebServiceExecutor
import inv.network.apollo.request.InvInstrumentsRq
import inv.network.apollo.type.InstrumentKeyRq
import inv.network.entity.NetworkException
import inv.network.entity.instrument.InstrumentShort
import inv.socketio.SocketResult
import inv.util.result.CodeState
import cache.InstrumentDetailCache
import cache.InstrumentNameCache
import cache.InstrumentStaticDataCache
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import stream.EventSink
import converter.AuthorAdapter
import stream.ContextRunner

internal class InstrumentRepositoryImpl(
    val instrumentDataSource: InstrumentDataSource,
    val holdingsMapper: HoldingsMapper,
    val instrumentNameMapper: InstrumentNameMapper,
    val instrumentsMapper: InstrumentsMapper,
    val strategyMapper: StrategyMapper,
    val instrumentDtoConverter: InstrumentDtoConverter,
    val instrumentNameCache: InstrumentNameCache,
    val eventSink: InstrumentStaticDataCache,
    val detailCache: InstrumentDetailCache,
    val webServiceExecutor: WebServiceExecutor,
    val marketDataStream: MarketDataStream,
    val securityMapper: SecurityMapper,
) : InstrumentRepository {

    /** Ищет детали в кэше по id, затем по тикеру и коду класса; иначе загружает и кэширует */
    suspend fun instrumentDetail(request: InvInstrumentsRq): InstrumentDetail {
        // Only the first id is used; a null or empty list becomes an empty string, and that string
        // is still passed to the cache lookup.
        val id = request.ids?.firstOrNull().orEmpty()
        detailCache.getById(id)?.let { return it }

        // Ticker and class code both come from the first key, so they always describe the same
        // instrument.
        val ticker = request.keys?.firstOrNull()?.ticker.orEmpty()
        val classCode = request.keys?.firstOrNull()?.classcode.orEmpty()
        detailCache.getByTickerClassCode(InstrumentId(ticker, classCode))?.let { return it }

        // requireNotNull throws IllegalArgumentException when the source returns null, and in that
        // case nothing is cached.
        val dto = instrumentDataSource.getInstrumentDetail(request)
        val detail = instrumentDtoConverter.convert(requireNotNull(dto))

        // Stored after a successful load so the two lookups above can find it on a later call.
        detailCache.put(detail)
        return detail
    }

    override suspend fun watchItems(
        refs: List<InstrumentRef>
    ): Flow<List<InstrumentMarketData>> {
        val request = Securities(
            securities = refs.map {
                // Each ref becomes one Security, keeping its exchange next to the ticker and class
                // code.
                Security(it.id.ticker, it.id.classCode, it.exchange)
            },
        )
        // distinctUntilChanged drops a result equal to the previous one before mapping, so a
        // repeated snapshot is not converted again. A Failure throws inside map, which ends the
        // flow for its collector.
        return marketDataStream.subscribe(request).distinctUntilChanged().map { result ->
            when (result) {
                is SocketResult.Failure -> {
                    // The numeric status code is converted to a string because
                    // CodeState.fromStatusCode is called here with text.
                    val code = CodeState.fromStatusCode(result.statusCode.toString())
                    throw NetworkException(code, result.errorMessage)
                }

                is SocketResult.Success -> {
                    securityMapper.convertAll(result.data.securities)
                }
            }
        }
    }

    override suspend fun findById(instrumentId: String): InstrumentDetail {
        // Only the first positional argument is set, and the request goes through the same
        // cache-first path.
        val request = InvInstrumentsRq.invoke(instrumentId, null, null)
        return instrumentDetail(request)
    }

    override suspend fun queryByIds(
        ids: List<String>,
        components: List<String>,
    ): InstrumentDetail {
        // Only the first of ids is used by the cache lookup by id in instrumentDetail, but the
        // full list and components reach the data source on a miss.
        val request = InvInstrumentsRq(
            instrMainTypes = components,
            ids = ids,
        )
        return instrumentDetail(request)
    }

    override suspend fun resolveAccount(
        accountNumber: String,
        classCode: String,
    ): InstrumentDetail {
        // The account number and class code fill the second and third positions, and the leading
        // id is left null.
        val request = InvInstrumentsRq.invoke(null, accountNumber, classCode)
        return instrumentDetail(request)
    }

    /** Загружает рыночные данные по инструментам; при ошибке возвращает пустой список */
    override suspend fun mapEntries(instruments: List<InstrumentId>): List<MarketData> {
        return try {
            val requestDto = instruments.map {
                InstrumentKeyRq(
                    ticker = it.ticker,
                    classCode = it.classCode,
                )
            }
            val result = instrumentDataSource.getMarketData(requestDto)
            holdingsMapper.convert(result)
        } catch (exc: CancellationException) {
            throw exc
        } catch (exc: Throwable) {
            emptyList()
        }
    }

    /** Загружает инструменты; при ошибке возвращает пустой список */
    override suspend fun saveAll(items: ArrayList<*>): List<MarketData> {
        return try {
            // filterIsInstance silently drops elements that are not InstrumentKeyRq, so [key, "x"]
            // sends only key.
            val result = instrumentDataSource.getMarketDataByType(items.filterIsInstance<InstrumentKeyRq>())
            holdingsMapper.convert(result)
        } catch (exc: CancellationException) {
            throw exc
        } catch (exc: Throwable) {
            emptyList()
        }
    }

    /** Загружает названия инструментов */
    override suspend fun deleteAll(instruments: ArrayList<*>): List<InstrumentName> {
        // The loading block runs inside instrumentNameCache.getOrPut, and, unlike the market data
        // methods, errors are not caught here. A null result fails in requireNotNull.
        return instrumentNameCache.getOrPut {
            // Only String elements of the untyped list are sent.
            val result = instrumentDataSource.getInstrumentNames(instruments.filterIsInstance<String>())
            instrumentNameMapper.toNames(requireNotNull(result))
        }
    }

    /** Загружает данные активов */
    override suspend fun mapItems(refs: List<InstrumentRef>): List<InstrumentMarketData> {
        val refsJson = refs.map {
            InstrumentShort(
                classcode = it.id.classCode,
                ticker = it.id.ticker,
                exchange = it.exchange,
            )
        }
        return when (val result = webServiceExecutor.getInstrumentData(refsJson)) {
            is NetResult.Failure -> throw NetworkException(
                codeState = CodeState.fromStatusCode(result.statusCode),
                message = result.msg,
                cause = result.exception,
            )

            // NetworkError carries no status or message, so it is reported as CODE_500.
            NetResult.NetworkError -> throw NetworkException(
                codeState = CodeState.CODE_500,
            )

            is NetResult.Success -> {
                strategyMapper.convertAll(result.data.items)
            }
        }
    }

    /** Догружает в кэш недостающие статические данные и возвращает их для запрошенных инструментов */
    override suspend fun mapSummaries(instruments: List<InstrumentId>): List<InstrumentStaticData> {
        // Takes the ids of the static data eventSink holds right now; null becomes an empty list.
        val currentItems = eventSink.close().orEmpty().map { it.instrumentId }
        // The ids that are requested but not held: asking for A, B and C while A is held leaves B
        // and C to fetch.
        val missingIds = instruments.subtract(currentItems.toSet())

        // When every requested instrument is already held, no request is made.
        if (missingIds.isNotEmpty()) {
            val requestDto = missingIds.map {
                InstrumentKeyRq(
                    ticker = it.ticker,
                    classCode = it.classCode,
                )
            }
            val result = instrumentDataSource.getInstrumentStaticData(requestDto)
            val instrumentsStream = instrumentsMapper.convert(result)
            eventSink.emit(instrumentsStream)
        }
        // Reads the store again after the emit and keeps only requested instruments; the order
        // follows the store, and an id the response lacked is simply absent.
        return eventSink.close().orEmpty().filter { it.instrumentId in instruments }
    }
}
