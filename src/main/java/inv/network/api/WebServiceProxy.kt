/*
 * Routes every REST call of the WebService contract to either a real or a mock implementation,
 * chosen by the isCollapsed flag of the injected ExpandableState. The proxy itself implements
 * WebService, so callers hold one object and cannot tell which implementation answered. Each
 * override forwards its arguments unchanged to delegate and returns the retrofit Response exactly
 * as received, with no retries, mapping, caching or error handling. Because delegate is a getter,
 * the flag is read afresh on every call, so switching it affects the next request without
 * rebuilding the proxy.
 */
package inv.network.api

import app.portfolio.toggle.ExpandableState
import retrofit2.Response as ApiResponse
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

/**
 * Both constructor services share the WebService interface, so each override has exactly one
 * target method on whichever one is picked. A call that has already started keeps running on the
 * service chosen when it began, even if the flag changes while it is suspended.
 */
class WebServiceProxy(
    private val webService: WebService,
    private val webServiceMock: WebService,
    private val demoInteractor: ExpandableState
) : WebService {
    // In demo mode every call goes to the mock service.
    private val delegate: WebService get() = if (demoInteractor.isCollapsed) webServiceMock else webService

    /**
     * fileUrl is forwarded untouched, and the result stays a raw ResponseBody, so reading the
     * stream is left to the caller.
     */
    override suspend fun downloadFile(fileUrl: String): ApiResponse<ResponseBody> = delegate.downloadFile(fileUrl)

    override suspend fun getAccountAll(): ApiResponse<InvWrapper<AccountData>> = delegate.getAccountAll()

    override suspend fun getAllAgreement(): ApiResponse<InvWrapper<AgreementResponse>> = delegate.getAllAgreement()

    override suspend fun getAllInvestIdeas(welveLioRequest: WelveLioRequest): ApiResponse<InvWrapper<WelveLioResponse>> = delegate.getAllInvestIdeas(welveLioRequest)

    /**
     * Like downloadFile, this takes a caller-supplied url. The parsed BpifConfig comes back
     * without the InvWrapper envelope that most other calls use.
     */
    override suspend fun getBpifConfig(url: String): ApiResponse<BpifConfig> = delegate.getBpifConfig(url)

    /**
     * Chat calls return their bodies directly rather than inside InvWrapper, so callers have
     * nothing to unwrap here.
     */
    override suspend fun getChatThreads(): ApiResponse<List<ChatThreadResponse>> = delegate.getChatThreads()

    override suspend fun getDictionaries(request: DictionaryRequest): ApiResponse<InvWrapper<Dictionaries>> = delegate.getDictionaries(request)

    override suspend fun getExrate(request: ExrateRequest): ApiResponse<InvWrapper<List<Exrate>>> = delegate.getExrate(request)

    override suspend fun getInstrumentData(list: List<InstrumentShort>): ApiResponse<InvWrapper<InstrumentList>> = delegate.getInstrumentData(list)

    override suspend fun getInstrumentFavorites(): ApiResponse<InvWrapper<InstrumentFavorites>> = delegate.getInstrumentFavorites()

    override suspend fun getInstrumentFavoritesOld(): ApiResponse<InvWrapper<InstrumentFavoritesOld>> = delegate.getInstrumentFavoritesOld()

    override suspend fun getWelveLioById(request: WelveLioByIdRequest): ApiResponse<InvWrapper<WelveLio>> = delegate.getWelveLioById(request)

    override suspend fun getMessageHistory(request: ChatMessageHistoryRequest): ApiResponse<ChatMessageHistoryResponse> = delegate.getMessageHistory(request)

    /**
     * rqUid and rqTm are forwarded in the same order by all four calls that take them. The proxy
     * neither generates nor checks them, so their values are entirely the caller's.
     */
    override suspend fun getCalsaNor(rqUid: String, rqTm: String, request: CalsaNorRequest): ApiResponse<CalsaNorResponse> = delegate.getCalsaNor(rqUid, rqTm, request)

    override suspend fun getCalsaNorById(rqUid: String, rqTm: String, request: CalsaNorByIdRequest): ApiResponse<CalsaNorByIdResponse> = delegate.getCalsaNorById(rqUid, rqTm, request)

    /**
     * Takes the same arguments as getCalsaNor, but the answer stays a raw ResponseBody, leaving
     * parsing to the caller.
     */
    override suspend fun getCalsaNorNew(rqUid: String, rqTm: String, request: CalsaNorRequest): ApiResponse<ResponseBody> = delegate.getCalsaNorNew(rqUid, rqTm, request)

    override suspend fun getUnreadMessagesCount(request: ChatUnreadMessagesRequest): ApiResponse<ChatUnreadMessagesResponse> = delegate.getUnreadMessagesCount(request)

    /**
     * A Response of Unit carries only status and headers, so success has to be judged from the
     * Response itself.
     */
    override suspend fun sendPromoFeedback(rqUid: String, rqTm: String, request: FeedbackRequest): ApiResponse<Unit> = delegate.sendPromoFeedback(rqUid, rqTm, request)

    override suspend fun setInstrumentFavorite(request: InstrumentFavoriteRequest): ApiResponse<InvWrapper<InstrumentFavorites>> = delegate.setInstrumentFavorite(request)

    override suspend fun setInstrumentFavoriteOld(request: InstrumentFavoriteRequestOld): ApiResponse<InvWrapper<InstrumentFavoritesOld>> = delegate.setInstrumentFavoriteOld(request)

    override suspend fun setMessageNew(request: ChatMessageNewRequest): ApiResponse<ChatMessageNewResponse> = delegate.setMessageNew(request)

    override suspend fun setOperationFoundOutput(request: OperationFundsOutputRequest): ApiResponse<InvWrapper<OperationFoundsTransfer>> = delegate.setOperationFoundOutput(request)

    override suspend fun setOperationFoundTransfer(request: OperationFundsTransferCreateRequest): ApiResponse<InvWrapper<OperationFoundsTransfer>> = delegate.setOperationFoundTransfer(request)

    override suspend fun setOperationOrderGet(request: OperationGetRequest): ApiResponse<InvWrapper<OperationGet>> = delegate.setOperationOrderGet(request)

    override suspend fun setOperationOrderOtp(request: OperationOtpRequest): ApiResponse<InvWrapper<OperationOtp>> = delegate.setOperationOrderOtp(request)

    /**
     * Placing an order yields a wrapped list of OrderPlaceError. The proxy does not inspect it, so
     * an empty or non-empty list reaches the caller as is.
     */
    override suspend fun setOperationOrderPlace(request: OperationPlaceRequest): ApiResponse<InvWrapper<List<OrderPlaceError>>> = delegate.setOperationOrderPlace(request)

    /**
     * The payload type is Any, so the body is left untyped and callers can only rely on the
     * Response status, not its content.
     */
    override suspend fun updateAgreementName(request: AgreementUpdateNameRequest): ApiResponse<InvWrapper<Any>> = delegate.updateAgreementName(request)
}
