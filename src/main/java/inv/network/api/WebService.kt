/*
 * Retrofit interface for the investment REST endpoints. Each call is a suspend function returning
 * a retrofit Response, so HTTP errors arrive as a response rather than an exception. Most
 * portfolio, instrument and dictionary calls wrap their payload in InvWrapper, whose resp field
 * suspendWebApiResponseWrappedCallGetter extracts. Chat, promo and config calls return their
 * models directly. Paths built from API_VERSION move together when that constant changes, while
 * paths with a literal version do not.
 */
package inv.network.api

import inv.library.config.api.domain.model.BpifConfig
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
import inv.network.entity.instrument.InstrumentShort
import inv.network.entity.welvelio.WelveLio
import inv.network.entity.welvelio.WelveLioRequest
import inv.network.entity.welvelio.WelveLioResponse
import inv.network.entity.portfolio.OperationFoundsTransfer
import inv.network.entity.portfolio.OperationGet
import inv.network.entity.portfolio.OperationOtp
import inv.network.entity.portfolio.OrderPlaceError
import inv.network.entity.promo.FeedbackRequest
import inv.network.entity.promo.CalsaNorByIdRequest
import inv.network.entity.promo.CalsaNorByIdResponse
import inv.network.entity.promo.CalsaNorRequest
import inv.network.entity.promo.CalsaNorResponse
import inv.network.request.ChatMessageHistoryRequest
import inv.network.request.ChatMessageNewRequest
import inv.network.request.ChatUnreadMessagesRequest
import inv.network.request.DictionaryRequest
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
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * REST сервис, с которым работает библиотека инвестиций
 * */
interface WebService {
    /**
     * The leading slash makes Retrofit resolve this path against the host root and drop any path
     * in the base URL, unlike the relative "api/..." endpoints. rqUid and rqTm go as headers on
     * all three promo calls.
     */
    @POST("/api/2.0/promo/content/preview")
    suspend fun getCalsaNor(@Header("rqUid") rqUid: String,
                                @Header("rqTm") rqTm: String,
                                @Body request: CalsaNorRequest): Response<CalsaNorResponse>

    /**
     * Same endpoint as getCalsaNor, but the body stays raw so getCalsaNorRawInner can read
     * it as a string and cache it.
     */
    @POST("/api/2.0/promo/content/preview")
    suspend fun getCalsaNorNew(@Header("rqUid") rqUid: String,
                                   @Header("rqTm") rqTm: String,
                                   @Body request: CalsaNorRequest): Response<ResponseBody>

    /**
     * Uses the same root-relative path style and rqUid/rqTm headers as getCalsaNor; only the
     * request and response models differ.
     */
    @POST("/api/2.0/promo/content/full_by_ids")
    suspend fun getCalsaNorById(@Header("rqUid") rqUid: String,
                                    @Header("rqTm") rqTm: String,
                                    @Body request: CalsaNorByIdRequest): Response<CalsaNorByIdResponse>

    @GET
    @Streaming
    suspend fun downloadFile(@Url fileUrl: String): Response<ResponseBody>

    @POST("api/$API_VERSION/portfolio/account/get_all")
    suspend fun getAccountAll(): Response<InvWrapper<AccountData>>

    @POST("api/$API_VERSION/portfolio/agreement/get_all")
    suspend fun getAllAgreement(): Response<InvWrapper<AgreementResponse>>

    @POST("api/$API_VERSION/invest_idea/get_all")
    suspend fun getAllInvestIdeas(@Body welveLioRequest: WelveLioRequest): Response<InvWrapper<WelveLioResponse>>

    /**
     * Fixed to the same path as getInstrumentFavorites but built from API_VERSION, so it resolves
     * to "api/2.0/..." while the newer call stays on "api/2.1/..." with its own model.
     */
    @POST("api/$API_VERSION/instrument_subscription/get_all")
    suspend fun getInstrumentFavoritesOld(): Response<InvWrapper<InstrumentFavoritesOld>>

    @POST("api/2.1/instrument_subscription/get_all")
    suspend fun getInstrumentFavorites(): Response<InvWrapper<InstrumentFavorites>>

    @POST("api/$API_VERSION/dictionaries/get_dictionaries")
    suspend fun getDictionaries(@Body request: DictionaryRequest): Response<InvWrapper<Dictionaries>>

    /**
     * Uses a literal "2.0" rather than API_VERSION, so changing that constant does not move this
     * endpoint. The wrapped payload is a list.
     */
    @POST("api/2.0/exrate_data")
    suspend fun getExrate(@Body request: ExrateRequest): Response<InvWrapper<List<Exrate>>>

    /**
     * The request body is a bare JSON array of InstrumentShort, not an object.
     */
    @POST("api/$API_VERSION/instruments_mdata")
    suspend fun getInstrumentData(@Body list: List<InstrumentShort>): Response<InvWrapper<InstrumentList>>

    @POST("api/2.0/invest_idea/content/get")
    suspend fun getWelveLioById(@Body request: WelveLioByIdRequest): Response<InvWrapper<WelveLio>>

    /**
     * Old and new update calls mirror the get_all pair: the 2.0 path through API_VERSION with the
     * Old models, and a literal 2.1 path with the current ones.
     */
    @POST("api/$API_VERSION/instrument_subscription/update")
    suspend fun setInstrumentFavoriteOld(@Body request: InstrumentFavoriteRequestOld):
            Response<InvWrapper<InstrumentFavoritesOld>>

    @POST("api/2.1/instrument_subscription/update")
    suspend fun setInstrumentFavorite(@Body request: InstrumentFavoriteRequest):
            Response<InvWrapper<InstrumentFavorites>>

    @POST("api/$API_VERSION/portfolio/operation/funds_output/create")
    suspend fun setOperationFoundOutput(@Body request: OperationFundsOutputRequest): Response<InvWrapper<OperationFoundsTransfer>>

    @POST("api/$API_VERSION/portfolio/operation/funds_transfer/create")
    suspend fun setOperationFoundTransfer(@Body request: OperationFundsTransferCreateRequest): Response<InvWrapper<OperationFoundsTransfer>>

    @POST("api/$API_VERSION/portfolio/operation/order/get")
    suspend fun setOperationOrderGet(@Body request: OperationGetRequest): Response<InvWrapper<OperationGet>>

    @POST("api/$API_VERSION/portfolio/operation/order/otp")
    suspend fun setOperationOrderOtp(@Body request: OperationOtpRequest): Response<InvWrapper<OperationOtp>>

    /**
     * The wrapped payload is a list of OrderPlaceError, the same type
     * WebServiceExecutorSetOperationOrderPlaceTypeReference captures for Jackson.
     */
    @POST("api/$API_VERSION/portfolio/operation/order/place")
    suspend fun setOperationOrderPlace(@Body request: OperationPlaceRequest): Response<InvWrapper<List<OrderPlaceError>>>

    /**
     * The payload is typed Any, so whatever the server returns in resp is deserialized without a
     * specific model.
     */
    @POST("api/$API_VERSION/portfolio/agreement/update")
    suspend fun updateAgreementName(@Body request: AgreementUpdateNameRequest): Response<InvWrapper<Any>>

    /**
     * The chat paths have no "api/" prefix, no version and no InvWrapper, so their models are the
     * raw response bodies.
     */
    @POST("chat/thread/history")
    suspend fun getChatThreads(): Response<List<ChatThreadResponse>>

    @POST("chat/message/history")
    suspend fun getMessageHistory(@Body request: ChatMessageHistoryRequest): Response<ChatMessageHistoryResponse>

    @POST("chat/message/new")
    suspend fun setMessageNew(@Body request: ChatMessageNewRequest): Response<ChatMessageNewResponse>

    @POST("chat/message/count")
    suspend fun getUnreadMessagesCount(@Body request: ChatUnreadMessagesRequest): Response<ChatUnreadMessagesResponse>

    /**
     * Takes a full URL like downloadFile, but the body is converted into BpifConfig instead of
     * being streamed.
     */
    @GET
    suspend fun getBpifConfig(@Url url: String): Response<BpifConfig>

    /**
     * Response<Unit> means no response model is read; only the status matters.
     */
    @POST("/api/2.0/promo/content/feedback")
    suspend fun sendPromoFeedback(@Header("rqUid") rqUid: String,
                                  @Header("rqTm") rqTm: String,
                                  @Body request: FeedbackRequest): Response<Unit>
}

/**
 * Must be const so it can be interpolated into the annotation strings at compile time; with "2.0",
 * "api/$API_VERSION/portfolio/account/get_all" becomes "api/2.0/portfolio/account/get_all".
 */
const val API_VERSION = "2.0"
