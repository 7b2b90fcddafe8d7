/*
 * Stands in for the WebService API by answering each call locally, with no network access. Most
 * methods parse a bundled raw JSON resource with the injected Jackson ObjectMapper into the
 * declared response type and wrap it in a successful Retrofit Response. A few build fixed objects
 * inline, two trim the parsed data using the request, one streams a resource unparsed, and
 * downloadFile fails. Requests are never stored, so "set" calls change nothing that later "get"
 * calls return. The class keeps no state besides the two constructor values, so calls can come in
 * any order.
 */
package inv.network.api

import android.content.res.Resources
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import retrofit2.Response
import inv.library.config.api.domain.model.BpifConfig
import inv.network.entity.InvWrapper
import inv.network.entity.account.AccountData
import inv.network.entity.agreement.AgreementResponse
import inv.network.entity.chat.ChatMessageHistoryResponse
import inv.network.entity.chat.ChatMessageNewResponse
import inv.network.entity.chat.ChatThreadResponse
import inv.network.entity.chat.ChatUnreadMessagesResponse
import inv.network.entity.currency.CurrencyType
import inv.network.entity.dictionary.Dictionaries
import inv.network.entity.exrate.Exrate
import inv.network.entity.instrument.InstrumentFavorites
import inv.network.entity.instrument.InstrumentFavoritesOld
import inv.network.entity.instrument.toInstrumentShort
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
import okio.buffer
import okio.Buffer
import okio.source
import ru.melrano.investor.R
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType
import okhttp3.ResponseBody
import java.math.BigDecimal

/**
 * The resources object supplies the raw files and the mapper turns them into objects; both are
 * only read, and each call opens its resource again, so repeated calls parse fresh copies.
 */
internal class WebServiceMock(private val resources: Resources, private val mapper: ObjectMapper) :
    WebService {

    /**
     * The anonymous TypeReference subclass keeps the full generic type at runtime despite erasure,
     * so Jackson can build AgreementResponse inside InvWrapper instead of plain maps; every method
     * below that parses uses the same pattern.
     */
    override suspend fun getAllAgreement(): Response<InvWrapper<AgreementResponse>> {
        return Response.success(
            mapper.readValue(
                resources.openRawResource(R.raw.portfolio_agreement_get_all),
                object :
                    TypeReference<InvWrapper<AgreementResponse>>() {}
            )
        )
    }

    /**
     * The new name is dropped, so getAllAgreement keeps returning the file's content; the reply is
     * a placeholder wrapper around Any() with 0.0.
     */
    override suspend fun updateAgreementName(request: AgreementUpdateNameRequest): Response<InvWrapper<Any>> {
        return Response.success(InvWrapper(Any(), 0.0))
    }

    /**
     * The url is ignored; every caller gets the same config parsed from one bundled file.
     */
    override suspend fun getBpifConfig(url: String): Response<BpifConfig> {
        return Response.success(
            mapper.readValue(
                resources.openRawResource(R.raw.bpif_sber),
                object : TypeReference<BpifConfig>() {}
            )
        )
    }

    /**
     * Only targetCurrency is read, and it is compared with enum constant names. For example, "CHF"
     * gives 78.8244, while any other string, including one in the wrong case, falls through to
     * zero.
     */
    override suspend fun getExrate(request: ExrateRequest): Response<InvWrapper<List<Exrate>>> {
        val value = when (request.targetCurrency) {
            CurrencyType.GBP.name -> BigDecimal(100.6364)
            CurrencyType.CHF.name -> BigDecimal(78.8244)
            CurrencyType.CNY.name -> BigDecimal(11.2545)
            else -> BigDecimal.ZERO
        }
        // The list always holds exactly one Exrate, with 0L as its first argument.
        return Response.success(InvWrapper(listOf(Exrate(0L, value)), 0.0))
    }

    /**
     * The request has no effect; the whole dictionary file comes back.
     */
    override suspend fun getDictionaries(request: DictionaryRequest): Response<InvWrapper<Dictionaries>> {
        return Response.success(
            mapper.readValue(
                resources.openRawResource(R.raw.dictionary),
                object : TypeReference<InvWrapper<Dictionaries>>() {}
            )
        )
    }

    /**
     * Four favorites methods read this same file: two parse it as InstrumentFavorites and two as
     * InstrumentFavoritesOld, so it has to fit both types.
     */
    override suspend fun getInstrumentFavorites(): Response<InvWrapper<InstrumentFavorites>> {
        return Response.success(
            mapper.readValue(
                resources.openRawResource(R.raw.instrument_subscription_get_all),
                object : TypeReference<InvWrapper<InstrumentFavorites>>() {}
            )
        )
    }

    override suspend fun getInstrumentFavoritesOld(): Response<InvWrapper<InstrumentFavoritesOld>> {
        return Response.success(
            mapper.readValue(
                resources.openRawResource(R.raw.instrument_subscription_get_all),
                object : TypeReference<InvWrapper<InstrumentFavoritesOld>>() {}
            )
        )
    }

    /**
     * The request is not applied, so setting a favorite returns the unchanged list from the file.
     */
    override suspend fun setInstrumentFavorite(request: InstrumentFavoriteRequest): Response<InvWrapper<InstrumentFavorites>> {
        return Response.success(
            mapper.readValue(
                resources.openRawResource(R.raw.instrument_subscription_get_all),
                object : TypeReference<InvWrapper<InstrumentFavorites>>() {}
            )
        )
    }

    override suspend fun setInstrumentFavoriteOld(request: InstrumentFavoriteRequestOld): Response<InvWrapper<InstrumentFavoritesOld>> {
        return Response.success(
            mapper.readValue(
                resources.openRawResource(R.raw.instrument_subscription_get_all),
                object : TypeReference<InvWrapper<InstrumentFavoritesOld>>() {}
            )
        )
    }

    /**
     * The requested instruments go into a set, and only file items whose key, converted by
     * toInstrumentShort, is equal to one of them are kept. For example, asking for two instruments
     * that the file holds returns those two items, duplicates in the request collapse, and an
     * empty list returns no items.
     */
    override suspend fun getInstrumentData(instruments: List<InstrumentShort>): Response<InvWrapper<InstrumentList>> {
        val instrumentsMap = instruments.toSet()
        val result: InvWrapper<InstrumentList> = mapper.readValue(
            resources.openRawResource(R.raw.instruments_mdata),
            object : TypeReference<InvWrapper<InstrumentList>>() {}
        )
        val resultFiltered = result.resp.items.filter {
            it.key.toInstrumentShort() in instrumentsMap
        }
        // Copying keeps every other field of the parsed wrapper and of resp, replacing only the
        // items.
        return Response.success(result.copy(resp = result.resp.copy(items = resultFiltered)))
    }

    override suspend fun getAccountAll(): Response<InvWrapper<AccountData>> {
        return Response.success(
            mapper.readValue(
                resources.openRawResource(R.raw.portfolio_account_get_all),
                object : TypeReference<InvWrapper<AccountData>>() {}
            )
        )
    }

    /**
     * A null limit returns the parsed response as is. A limit of 3 on ten ideas builds a new
     * wrapper holding the first three, with 0.0 as its second value. A limit larger than the list
     * returns every idea, and a negative one makes take throw IllegalArgumentException.
     */
    override suspend fun getAllInvestIdeas(welveLioRequest: WelveLioRequest): Response<InvWrapper<WelveLioResponse>> {
        val response: InvWrapper<WelveLioResponse> = mapper.readValue(
            resources.openRawResource(R.raw.invest_idea_get_all),
            object : TypeReference<InvWrapper<WelveLioResponse>>() {}
        )
        val reduce = welveLioRequest.limit?.let {
            InvWrapper(
                WelveLioResponse(
                    response.resp.ideaList.take(
                        it
                    )
                ),
                0.0
            )
        } ?: response
        return Response.success(reduce)
    }

    /**
     * The id is ignored; the answer wraps a default-constructed WelveLio.
     */
    override suspend fun getWelveLioById(request: WelveLioByIdRequest): Response<InvWrapper<WelveLio>> {
        return Response.success(InvWrapper(WelveLio(), 0.0))
    }

    /**
     * No chat threads are ever reported.
     */
    override suspend fun getChatThreads(): Response<List<ChatThreadResponse>> {
        return Response.success(emptyList())
    }

    /**
     * The same history comes back whatever the request asks for, and this reply is not wrapped in
     * InvWrapper.
     */
    override suspend fun getMessageHistory(request: ChatMessageHistoryRequest): Response<ChatMessageHistoryResponse> {
        return Response.success(
            mapper.readValue(
                resources.openRawResource(R.raw.chat_message_history),
                object : TypeReference<ChatMessageHistoryResponse>() {}
            )
        )
    }

    /**
     * The message is not kept, so getMessageHistory does not show it; the reply has all three
     * fields null.
     */
    override suspend fun setMessageNew(request: ChatMessageNewRequest): Response<ChatMessageNewResponse> {
        return Response.success(ChatMessageNewResponse(null, null, null))
    }

    /**
     * The unread count is always zero.
     */
    override suspend fun getUnreadMessagesCount(request: ChatUnreadMessagesRequest): Response<ChatUnreadMessagesResponse> {
        return Response.success(ChatUnreadMessagesResponse(0))
    }

    /**
     * rqUid, rqTm and the request are ignored; getCalsaNorNew streams the same file without
     * parsing it.
     */
    override suspend fun getCalsaNor(
        rqUid: String,
        rqTm: String,
        request: CalsaNorRequest
    ): Response<CalsaNorResponse> {
        return Response.success(
            mapper.readValue(
                resources.openRawResource(R.raw.promo_content),
                object : TypeReference<CalsaNorResponse>() {}
            )
        )
    }

    /**
     * The requested ids are not used for filtering; the whole by-ids file is returned.
     */
    override suspend fun getCalsaNorById(
        rqUid: String,
        rqTm: String,
        request: CalsaNorByIdRequest
    ): Response<CalsaNorByIdResponse> {
        return Response.success(
            mapper.readValue(
                resources.openRawResource(R.raw.promo_content_by_ids),
                object : TypeReference<CalsaNorByIdResponse>() {}
            )
        )
    }

    /**
     * Uses the same file as getCalsaNor, so both paths see identical content.
     */
    override suspend fun getCalsaNorNew(
        rqUid: String,
        rqTm: String,
        request: CalsaNorRequest
    ): Response<ResponseBody> {
        // Streams the raw JSON resource as an unparsed body of unknown length
        return Response.success(
            resources.openRawResource(R.raw.promo_content).source().buffer().asResponseBody(
                "application/json;charset=UTF-8".toMediaType(),
                -1L
            )
        )
    }

    override suspend fun downloadFile(fileUrl: String): Response<ResponseBody> {
        // Always fails with an empty 400 response
        val buffer = Buffer().writeString("", 0, 0, Charsets.UTF_8)
        // The buffer is empty, so the body length is 0, and no media type is given.
        val responseBody = buffer.asResponseBody(null, buffer.size)
        // Retrofit's Response.error accepts only codes of 400 or above. Callers see isSuccessful
        // false and a null body(), and the empty content sits in errorBody().
        return Response.error(400, responseBody)
    }

    /**
     * The feedback is discarded and success is reported without a body.
     */
    override suspend fun sendPromoFeedback(
        rqUid: String,
        rqTm: String,
        request: FeedbackRequest
    ): Response<Unit> {
        return Response.success(Unit)
    }

    /**
     * Funds withdrawal creation returns the same file result for any request.
     */
    override suspend fun setOperationFoundOutput(request: OperationFundsOutputRequest): Response<InvWrapper<OperationFoundsTransfer>> {
        return Response.success(
            mapper.readValue(
                resources.openRawResource(R.raw.portfolio_operation_funds_output_create),
                object : TypeReference<InvWrapper<OperationFoundsTransfer>>() {}
            )
        )
    }

    /**
     * Funds transfer creation likewise returns fixed file content, whatever the accounts or
     * amounts in the request.
     */
    override suspend fun setOperationFoundTransfer(request: OperationFundsTransferCreateRequest): Response<InvWrapper<OperationFoundsTransfer>> {
        return Response.success(
            mapper.readValue(
                resources.openRawResource(R.raw.portfolio_operation_funds_transfer_create),
                object : TypeReference<InvWrapper<OperationFoundsTransfer>>() {}
            )
        )
    }

    /**
     * Every order lookup returns the same order state parsed from one file, whichever order is
     * asked for.
     */
    override suspend fun setOperationOrderGet(request: OperationGetRequest): Response<InvWrapper<OperationGet>> {
        return Response.success(
            mapper.readValue(
                resources.openRawResource(R.raw.portfolio_operation_order_get_canceled),
                object : TypeReference<InvWrapper<OperationGet>>() {}
            )
        )
    }

    /**
     * The OTP request is not checked; the reply is fixed file content.
     */
    override suspend fun setOperationOrderOtp(request: OperationOtpRequest): Response<InvWrapper<OperationOtp>> {
        return Response.success(
            mapper.readValue(
                resources.openRawResource(R.raw.portfolio_operation_order_otp),
                object : TypeReference<InvWrapper<OperationOtp>>() {}
            )
        )
    }

    /**
     * Order placement returns the OrderPlaceError list read from the file, whatever order is
     * placed.
     */
    override suspend fun setOperationOrderPlace(request: OperationPlaceRequest): Response<InvWrapper<List<OrderPlaceError>>> {
        return Response.success(
            mapper.readValue(
                resources.openRawResource(R.raw.portfolio_operation_order_place),
                object : TypeReference<InvWrapper<List<OrderPlaceError>>>() {}
            )
        )
    }
}
