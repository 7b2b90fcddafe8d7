/*
 * Wraps the REST and socket services behind coroutine calls that return NetResult values instead
 * of throwing on network errors. Every REST method except file download hands a Retrofit call to
 * callInternal through call, callUnit or callWrapper. Those helpers pick a fallback value when the
 * body is empty and turn I/O exceptions into NetworkError. Socket streams are mapped element by
 * element into NetResult. The promo request either goes straight to the web service or, when the
 * tutorial config enables the preview cache, through getCalsaNorRaw, which reads a keyed string
 * cache under a mutex and parses the JSON with the shared ObjectMapper. File download writes the
 * body to disk and lets IOException escape to the caller.
 */
package inv.network.api

import retrofit2.http.Url
import cache.timeout.KeyedCache
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import okio.buffer
import okio.sink
import okhttp3.ResponseBody
import inv.library.config.api.domain.model.BpifConfig
import inv.network.NetResult
import inv.network.apollo.ApolloParam
import inv.network.entity.InvWrapper
import inv.network.entity.account.AccountData
import inv.network.entity.agreement.AgreementResponse
import inv.network.entity.chat.ChatMessageHistoryResponse
import inv.network.entity.chat.ChatMessageNewResponse
import inv.network.entity.chat.ChatThreadResponse
import inv.network.entity.chat.ChatUnreadMessagesResponse
import inv.network.entity.dictionary.Dictionaries
import inv.network.entity.exrate.Exrate
import inv.network.entity.instrument.InstrumentFavorites
import inv.network.entity.instrument.InstrumentFavoritesOld
import inv.network.entity.instrument.InstrumentList
import inv.network.entity.instrument.InstrumentMarketDepth
import inv.network.entity.instrument.InstrumentShort
import inv.network.entity.welvelio.WelveLio
import inv.network.entity.welvelio.WelveLioRequest
import inv.network.entity.welvelio.WelveLioResponse
import inv.network.entity.orderbook.OrderBook
import inv.network.entity.portfolio.OperationFoundsTransfer
import inv.network.entity.portfolio.OperationGet
import inv.network.entity.portfolio.OperationOtp
import inv.network.entity.portfolio.OrderPlaceError
import inv.network.entity.portfolio.OrderPlaceException
import inv.network.entity.portfolio.PortfolioPositionData
import inv.network.entity.portfolio.toTradeErrorType
import inv.network.entity.promo.FeedbackRequest
import inv.network.entity.promo.CalsaNorByIdRequest
import inv.network.entity.promo.CalsaNorByIdResponse
import inv.network.entity.promo.CalsaNorRequest
import inv.network.entity.promo.CalsaNorResponse
import inv.network.request.ChatMessageHistoryRequest
import inv.network.request.ChatMessageNewRequest
import inv.network.request.ChatThreadsRequest
import inv.network.request.ChatUnreadMessagesRequest
import inv.network.request.DictionaryRequest
import inv.network.request.DictionaryType
import inv.network.request.ExrateRequest
import inv.network.request.InstrumentFavoriteRequest
import inv.network.request.InstrumentFavoriteRequestOld
import inv.network.request.WelveLioByIdRequest
import inv.network.request.portfolio.AgreementUpdateNameRequest
import inv.network.request.portfolio.OperationFundsOutputRequest
import inv.network.request.portfolio.OperationFundsTransferCreateRequest
import inv.network.request.portfolio.OperationGetRequest
import inv.network.request.portfolio.OperationOtpRequest
import inv.network.request.portfolio.OperationPlaceRequest
import inv.socketio.SocketResult
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import retrofit2.Response as ApiResult
import app.tutorial2.TutorialConfig

/**
 * Holds no per-request state; the mutex below is its only coordination, and webService and
 * promoPreviewCache are internal, so other code in the module can reach them.
 */
class WebServiceExecutor(
    internal val webService: WebService,
    private val webSocketService: WebSocketService,
    private val objectMapper: ObjectMapper,
    internal val promoPreviewCache: KeyedCache<String>,
    private val tutorialToggle: TutorialConfig,
) {
    /**
     * Only getCalsaNorRaw uses this lock.
     */
    private val mutex = Mutex()

    /**
     * Status codes become strings to match the REST results, and a socket Failure carries neither
     * data nor an exception.
     */
    internal fun <T> toNetResult(result: SocketResult<T>): NetResult<T> {
        return when (result) {
            is SocketResult.Success -> NetResult.Success(
                statusCode = result.statusCode.toString(),
                data = result.data,
            )

            is SocketResult.Failure -> NetResult.Failure(
                statusCode = result.statusCode.toString(),
            )
        }
    }

    /**
     * Conversion is lazy: nothing runs until the returned flow is collected, and each emitted
     * socket result maps to exactly one NetResult.
     */
    private fun <T> toNetResult(results: Flow<SocketResult<T>>): Flow<NetResult<T>> =
        results.map { toNetResult(it) }

    // Runs the request and maps the response; I/O failures are logged and reported as NetworkError.
    private suspend fun <I, T> callInternal(
        request: (suspend () -> ApiResult<I>),
        converter: ((I) -> T?),
        successGetter: ((ApiResult<I>) -> NetResult<T>)?,
        errorGetter: ((ApiResult<I>) -> NetResult<T>)?,
        fallback: T?,
    ): NetResult<T> {
        // An IOException from the request itself, such as no connection or a timeout, returns
        // NetworkError at once; other exception types are not caught here and reach the caller.
        val result = try {
            request()
        } catch (e: IOException) {
            Timber.e(e)
            return NetResult.NetworkError
        }

        return try {
            // The branch is chosen by isSuccessful, meaning a 2xx code; any other code, such as
            // 404, goes to the error branch even if it has a body.
            val resultGetter: (ApiResult<I>) -> NetResult<T> = if (result.isSuccessful) {
                // The default success path runs the body through converter and uses the fallback
                // when the body or the converted value is null. With call's null default, an empty
                // 200 gives Success with null data, while callWrapper gives its fallback object;
                // the cast to T is unchecked.
                successGetter ?: { response ->
                    NetResult.Success(
                        statusCode = response.code().toString(),
                        data = (response.body()?.let(converter) ?: fallback) as T,
                    )
                }
            } else {
                // The default failure keeps only the code, so a 500 becomes Failure("500") with
                // the error body left unread.
                errorGetter ?: { response ->
                    NetResult.Failure(statusCode = response.code().toString())
                }
            }
            // Custom getters run inside this try, so an IOException they throw, for example while
            // reading an error body, also becomes NetworkError.
            resultGetter(result)
        } catch (e: IOException) {
            Timber.e(e)
            NetResult.NetworkError
        }
    }

    /**
     * Passes the body through unchanged; with no fallback given, an empty body gives null data.
     */
    private suspend fun <T> call(
        request: (suspend () -> ApiResult<T>),
        successGetter: ((ApiResult<T>) -> NetResult<T>)? = null,
        errorGetter: ((ApiResult<T>) -> NetResult<T>)? = null,
        fallback: T? = null,
    ): NetResult<T> =
        callInternal(
            request = request,
            converter = { it },
            successGetter = successGetter,
            errorGetter = errorGetter,
            fallback = fallback,
        )

    /**
     * Ignores any body: every 2xx response becomes Success with Unit data.
     */
    private suspend fun callUnit(
        request: (suspend () -> ApiResult<Unit>),
    ): NetResult<Unit> =
        callInternal(
            request = request,
            converter = { Unit },
            successGetter = null,
            errorGetter = null,
            fallback = Unit,
        )

    /**
     * Unwraps the resp field of the InvWrapper envelope; the fallback is required, so a missing
     * resp still yields non-null data.
     */
    private suspend fun <T : Any> callWrapper(
        request: (suspend () -> ApiResult<InvWrapper<T>>),
        successGetter: ((ApiResult<InvWrapper<T>>) -> NetResult<T>)? = null,
        errorGetter: ((ApiResult<InvWrapper<T>>) -> NetResult<T>)? = null,
        fallback: T,
    ): NetResult<T> =
        callInternal(
            request = request,
            converter = { it.resp },
            successGetter = successGetter,
            errorGetter = errorGetter,
            fallback = fallback,
        )

    /**
     * Like the other callWrapper methods below, a 2xx response whose resp is missing yields
     * Success with an empty AccountData rather than a failure.
     */
    suspend fun getAccountAll(): NetResult<AccountData> {
        return callWrapper(
            request = { webService.getAccountAll() },
            fallback = AccountData(),
        )
    }

    /**
     * The default request is built with no arguments, and an absent resp becomes an empty list of
     * ideas.
     */
    suspend fun getAllInvestIdeas(welveLioRequest: WelveLioRequest = WelveLioRequest()): NetResult<WelveLioResponse> {
        return callWrapper(
            request = { webService.getAllInvestIdeas(welveLioRequest) },
            fallback = WelveLioResponse(listOf()),
        )
    }

    /**
     * Uses call, so the config body is taken as is and is null on an empty 2xx response.
     */
    suspend fun getBpifConfig(url: String): NetResult<BpifConfig> {
        return call(
            request = { webService.getBpifConfig(url) },
        )
    }

    suspend fun getChatThreads(request: ChatThreadsRequest? = null): NetResult<List<ChatThreadResponse>> {
        return call(
            request = { webService.getChatThreads() },
        )
    }

    /**
     * The requested types are wrapped in a DictionaryRequest body, and a missing resp falls back
     * to empty Dictionaries.
     */
    suspend fun getDictionaries(list: List<DictionaryType>): NetResult<Dictionaries> {
        return callWrapper(
            request = {
                webService.getDictionaries(
                    DictionaryRequest(list)
                )
            },
            fallback = Dictionaries(),
        )
    }

    suspend fun getExrate(request: ExrateRequest): NetResult<List<Exrate>> {
        return callWrapper(
            request = { webService.getExrate(request) },
            fallback = listOf(),
        )
    }

    suspend fun getInstrumentData(list: List<InstrumentShort>): NetResult<InstrumentList> {
        return callWrapper(
            request = { webService.getInstrumentData(list) },
            fallback = InstrumentList(),
        )
    }

    suspend fun getInstrumentFavorites(): NetResult<InstrumentFavorites> {
        return callWrapper(
            request = { webService.getInstrumentFavorites() },
            fallback = InstrumentFavorites(),
        )
    }

    suspend fun getInstrumentFavoritesOld(): NetResult<InstrumentFavoritesOld> {
        return callWrapper(
            request = { webService.getInstrumentFavoritesOld() },
            fallback = InstrumentFavoritesOld(),
        )
    }

    suspend fun getWelveLioById(request: WelveLioByIdRequest): NetResult<WelveLio> {
        return callWrapper(
            request = { webService.getWelveLioById(request) },
            fallback = WelveLio(),
        )
    }

    suspend fun getListAgreement(): NetResult<AgreementResponse> {
        return callWrapper(
            request = { webService.getAllAgreement() },
            fallback = AgreementResponse(),
        )
    }

    suspend fun getMessageHistory(request: ChatMessageHistoryRequest): NetResult<ChatMessageHistoryResponse> {
        return call(
            request = { webService.getMessageHistory(request) },
        )
    }

    /**
     * Each socket order book update is mapped as it arrives; the flow completes or fails when the
     * socket flow does.
     */
    fun getOrderBook(request: InstrumentMarketDepth): Flow<NetResult<OrderBook>> =
        toNetResult(webSocketService.getOrderbook(request))

    fun getPositions(): Flow<NetResult<PortfolioPositionData>> =
        toNetResult(webSocketService.getPositions())

    suspend fun getCalsaNor(request: CalsaNorRequest): NetResult<CalsaNorResponse> {
        // The toggle picks the path: when enabled, the request goes through the cached raw string
        // and local JSON parsing; when disabled, it is sent directly with the ApolloParam values
        // and Retrofit converts the body.
        return if (tutorialToggle.isSi2PreviewCacheEnabled()) {
            getCalsaNorNew(request)
        } else {
            call(
                request = { webService.getCalsaNor(ApolloParam.rqUid(), ApolloParam.rsTm(), request) }
            )
        }
    }

    private suspend fun getCalsaNorNew(
        request: CalsaNorRequest,
    ): NetResult<CalsaNorResponse> {
        // Only a Success is parsed; Failure and NetworkError are returned unchanged under the
        // response type.
        return when (val calsaNorPreview = getCalsaNorRaw(request)) {
            is NetResult.Success -> {
                try {
                    // Null raw data gives Success with null data, without a parse.
                    val calsaNorMultiplePreviews = calsaNorPreview.data?.let {
                        objectMapper.readValue(it, CalsaNorResponse::class.java)
                    }

                    NetResult.Success(
                        statusCode = calsaNorPreview.statusCode,
                        data = calsaNorMultiplePreviews,
                    )
                } catch (e: IOException) {
                    // Jackson parse errors are IOException subclasses, so malformed cached or
                    // fetched JSON is reported as NetworkError and the status code is dropped.
                    NetResult.NetworkError
                }
            }

            is NetResult.Failure,
            NetResult.NetworkError -> calsaNorPreview
        } as NetResult<CalsaNorResponse>
    }

    @Throws(IOException::class)
    private fun saveFile(body: ResponseBody?, pathWhereToSaveImage: String): String? {
        // A null body, which Retrofit gives for a non-2xx response, saves nothing and returns
        // null.
        if (body == null)
            return null

        // use closes both the source and the file sink even if the copy throws; the sink opens
        // without append, so an existing file at the path is overwritten.
        body.source().use { source ->
            File(pathWhereToSaveImage).sink().buffer().use {
                it.writeAll(source)
            }
        }
        return pathWhereToSaveImage
    }

    @Throws(IOException::class)
    suspend fun downloadFile(@Url fileUrl: String, saveFilePath: String): String? {
        // Failures are not mapped to NetResult: an IOException from the call or the write reaches
        // the caller, and a non-2xx response makes saveFile return null.
        val responseBody = webService.downloadFile(fileUrl).body()
        return saveFile(responseBody, saveFilePath)
    }

    suspend fun getCalsaNorById(request: CalsaNorByIdRequest): NetResult<CalsaNorByIdResponse> {
        // Sends the same ApolloParam values as the direct promo request and lets Retrofit convert
        // the body.
        return call(
            request = { webService.getCalsaNorById(ApolloParam.rqUid(), ApolloParam.rsTm(), request) }
        )
    }

    // Serves the promo content from the preview cache when present, otherwise requests it.
    suspend fun getCalsaNorRaw(request: CalsaNorRequest): NetResult<String> {
        return withContext(Dispatchers.IO) {
            // The lock covers both the lookup and the fetch, so concurrent callers run one at a
            // time even with different requests; a second caller with the same request waits, then
            // checks the cache again.
            mutex.withLock {
                // The cache key is the request's toString, so two requests with equal string forms
                // share an entry.
                val requestJsonString = request.toString()
                val responseCache = promoPreviewCache.get(requestJsonString, String::class.java)
                if (responseCache != null) {
                    // A cache hit reports status 200 without any network call.
                    return@withLock NetResult.Success("200", responseCache)
                }

                call(
                    request = { getCalsaNorRawInner(request, requestJsonString) }
                )
            }
        }
    }

    suspend fun getUnreadMessagesCount(request: ChatUnreadMessagesRequest): NetResult<ChatUnreadMessagesResponse> {
        // Uses call with no fallback, so an empty 2xx body yields Success with null data.
        return call(
            request = { webService.getUnreadMessagesCount(request) },
        )
    }

    suspend fun sendPromoFeedback(request: FeedbackRequest): NetResult<Unit> {
        // callUnit ignores the response body, so any 2xx gives Success(Unit).
        return callUnit(
            request = { webService.sendPromoFeedback(ApolloParam.rqUid(), ApolloParam.rsTm(), request) }
        )
    }

    suspend fun setInstrumentFavorite(request: InstrumentFavoriteRequest): NetResult<InstrumentFavorites> {
        // Returns the updated favorites from resp, or an empty InstrumentFavorites when resp is
        // absent.
        return callWrapper(
            request = { webService.setInstrumentFavorite(request) },
            fallback = InstrumentFavorites(),
        )
    }

    suspend fun setInstrumentFavoriteOld(request: InstrumentFavoriteRequestOld): NetResult<InstrumentFavoritesOld> {
        return callWrapper(
            request = { webService.setInstrumentFavoriteOld(request) },
            fallback = InstrumentFavoritesOld(),
        )
    }

    suspend fun setMessageNew(request: ChatMessageNewRequest): NetResult<ChatMessageNewResponse> {
        return call(
            request = { webService.setMessageNew(request) },
        )
    }

    suspend fun setOperationFoundOutput(request: OperationFundsOutputRequest): NetResult<OperationFoundsTransfer> {
        // A missing resp becomes OperationFoundsTransfer(null) rather than a failure; the transfer
        // method below behaves the same way.
        return callWrapper(
            request = { webService.setOperationFoundOutput(request) },
            fallback = OperationFoundsTransfer(null),
        )
    }

    suspend fun setOperationFoundTransfer(request: OperationFundsTransferCreateRequest): NetResult<OperationFoundsTransfer> {
        return callWrapper(
            request = { webService.setOperationFoundTransfer(request) },
            fallback = OperationFoundsTransfer(null),
        )
    }

    suspend fun setOperationOrderGet(request: OperationGetRequest): NetResult<OperationGet> {
        // A missing resp gives an empty OperationGet, and the OTP method below does the same with
        // OperationOtp.
        return callWrapper(
            request = { webService.setOperationOrderGet(request) },
            fallback = OperationGet(),
        )
    }

    suspend fun setOperationOrderOtp(request: OperationOtpRequest): NetResult<OperationOtp> {
        return callWrapper(
            request = { webService.setOperationOrderOtp(request) },
            fallback = OperationOtp(),
        )
    }

    suspend fun setOperationOrderPlace(request: OperationPlaceRequest): NetResult<List<OrderPlaceError>> {
        // Replaces the default failure so the caller gets a typed trade error built from the error
        // body.
        val errorGetter: ((ApiResult<InvWrapper<List<OrderPlaceError>>>) -> NetResult<List<OrderPlaceError>>) =
            errorGetter@{ errorResult ->
                val reasonCode = errorResult.code().toString()
                // Stays null unless the first error has a code that maps to a trade error type; an
                // empty list, a null code or an unmapped code leaves it null.
                var orderPlacementError: OrderPlaceException? = null

                try {
                    // string() reads and consumes the error body, so it is parsed only once, here.
                    val orderPlaceBody: InvWrapper<List<OrderPlaceError>>? =
                        errorResult.errorBody()?.string()?.let { bodyString ->
                            objectMapper.readValue<InvWrapper<List<OrderPlaceError>>>(bodyString)
                        }

                    // the placement error code is taken from the first error
                    orderPlaceBody
                        ?.resp
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { orderPlaceErrors: List<OrderPlaceError> ->
                            orderPlaceErrors.first().placementErrorCode?.toTradeErrorType()
                                ?.let { tradeErrorType ->
                                    orderPlacementError = OrderPlaceException(tradeErrorType)
                                }
                        }
                } catch (e: IOException) {
                    // A read or parse failure still reports the HTTP code, just without an
                    // exception, rather than becoming NetworkError.
                    return@errorGetter NetResult.Failure(
                        reasonCode,
                        exception = null,
                    )
                }

                // For example, a 400 whose first error code maps to a trade type gives
                // Failure("400") carrying an OrderPlaceException; otherwise the exception is null.
                NetResult.Failure(
                    reasonCode,
                    exception = orderPlacementError,
                )
            }

        // On success, the list of order errors comes from resp, or is empty when resp is absent.
        return callWrapper(
            request = { webService.setOperationOrderPlace(request) },
            errorGetter = errorGetter,
            fallback = listOf(),
        )
    }

    /**
     * resp is typed as Any, so data is whatever the converter produced for resp, or a plain Any
     * object when resp is absent.
     */
    suspend fun updateAgreementName(request: AgreementUpdateNameRequest): NetResult<Any> {
        return callWrapper(
            request = { webService.updateAgreementName(request) },
            fallback = Any(),
        )
    }
}
