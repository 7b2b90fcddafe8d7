/*
 * Implements IpoListNetworkFacade by calling IpoApi endpoints and turning each response into the
 * models the IPO screens use. Every call builds its request id and time from ApolloParam right
 * before sending, so no request state is kept between calls and the methods can be called in any
 * order. Simple lists are mapped inline, while icons, dates and texts go through the injected
 * mapper and resource holders. Raw end registration and cancel dates are parsed from
 * "yyyy-MM-dd'T'HH:mm:ssXXX" and shown as "dd.MM.yyyy, HH:mm", and any parse failure becomes an
 * empty string instead of an error.
 */
package inv.feature.ipo.info.impl.data.network

import util.time.DateFormatters as DateFormats
import inv.feature.ipo.info.api.data.models.IpoCancelOrderRequest
import inv.feature.ipo.info.impl.data.models.request.IpoCancelOrderNewRequest
import inv.feature.ipo.info.impl.data.models.request.IpoListRequest
import inv.feature.ipo.info.impl.data.models.request.IpoOrdersRequest
import inv.feature.ipo.info.impl.data.models.request.IpoShowOrderNewRequest
import inv.feature.ipo.info.impl.data.models.request.IpoShowOrderRequest
import inv.feature.ipo.info.impl.domain.models.IpoMakeCancelOrderNewModel
import inv.network.apollo.ApolloParam
import inv.util.format.Money
import ipo.api.IpoApi
import ipo.api.IpoListNetworkFacade
import ipo.mapper.DateFormatter
import ipo.mapper.IpoListItemMapper
import ipo.mapper.IpoMarketMapper
import ipo.mapper.OrderShowResponseMapper
import ipo.mapper.ProviderHolder
import ipo.mapper.ResourcesHolder
import ipo.model.IpoCancelOrderModel
import ipo.model.IpoListModel
import ipo.model.IpoMakeCancelOrderModel
import ipo.model.IpoOrderModel
import ipo.model.IpoShowOrderModel
import ipo.model.IpoShowOrderNewModel
import ipo.response.IpoMarketItem
import ipo.response.IpoResponse
import ru.melrano.investor.R

/**
 * Each holder does a narrow job here: ordersMapper only resolves order logos, showOrderMapper
 * resolves the detail logo and formats its texts and dates, resourceProvider builds the
 * Moscow-time label, and the two mappers convert whole responses.
 */
internal class IpoListNetworkFacadeImpl(
    private val apiService: IpoApi,
    private val listMapper: IpoListItemMapper,
    private val ordersMapper: ProviderHolder,
    private val resourceProvider: ResourcesHolder,
    private val showOrderMapper: DateFormatter,
    private val marketMapper: IpoMarketMapper,
    private val orderNewMapper: OrderShowResponseMapper,
) : IpoListNetworkFacade {

    override suspend fun getIpoMarketList(): IpoResponse {
        val response = apiService.getMarketList(
            rqUid = ApolloParam.rqUid(),
            ApolloParam.rsTm(),
        )
        val ipoMarketItems: MutableList<IpoMarketItem> = mutableListOf()
        // Each market entry becomes one IpoMarketItem in response order, taking its id from the
        // entry and its name, ticker and logo from the entry's attributes.
        response.ipoMarketList.map { it ->
            ipoMarketItems.add(
                IpoMarketItem(
                    id = it.id,
                    name = it.attributes.name,
                    ticker = it.attributes.ticker,
                    logoUrl = it.attributes.logoUrl,
                )
            )
        }
        // totalItems is read from the response, not counted from the list, so it can differ from
        // ipoMarketItems.size. A missing count becomes 0 and a missing hasOrders becomes false.
        return IpoResponse(
            totalItems = response.totalItems ?: 0,
            ipoMarketItems = ipoMarketItems,
            hasOrders = response.hasOrders ?: false,
        )
    }

    /**
     * The converted list is cast to List<IpoListModel>. Generics are erased, so the cast checks
     * only that the result is a List, not the type of its elements.
     */
    override suspend fun getIpoList(eventId: Int?): List<IpoListModel> =
        apiService.getIpoList(
            rqUid = ApolloParam.rqUid(),
            ApolloParam.rsTm(),
            request = IpoListRequest(eventId)
        )
            .ipoList.let { listMapper.convertAll(it) as List<IpoListModel> }

    /**
     * Each group's orders are flattened into one list. The group's name, currency, end
     * registration, logo and id are copied onto every order in it, and a group with no orders
     * adds nothing.
     */
    override suspend fun getIpoOrders(eventId: Int?): List<IpoOrderModel> =
        apiService.getIpoOrders(
            rqUid = ApolloParam.rqUid(),
            ApolloParam.rsTm(),
            request = IpoOrdersRequest(eventId)
        ).ipoOrders.map { order ->
            val orderAttr = order.attributes
            // One currency per group prices both the amount and the commission of every order in
            // it.
            val currency = orderAttr.currency
            order.orders.map { answer ->
                val status = answer.status
                // For example, a group with two orders and a group with none give two models, both
                // carrying the first group's id and type. Status name and status type both come
                // from the order's own status.
                IpoOrderModel(
                    type = order.type,
                    name = orderAttr.name,
                    uuid = answer.uuid,
                    amount = Money(answer.amount, currency),
                    endRegistration = orderAttr.endRegistration,
                    creationDate = answer.dateOrder.create,
                    iconUrl = orderAttr.logoUrl?.let { ordersMapper.resources.resolve(it) },
                    status = status.name,
                    commission = Money(answer.commission, currency),
                    statusType = status.type,
                    id = order.id
                )
            }
        }.flatten()

    override suspend fun getIpoShowOrder(uuid: String): IpoShowOrderModel =
        apiService.getOrderDetail(
            rqUid = ApolloParam.rqUid(),
            ApolloParam.rsTm(),
            request = IpoShowOrderRequest(uuid)
        ).ipoShowOrder.let { result ->
            val rs = result.status
            val attr = result.attributes
            val currency = attr.currency
            // A missing, malformed or offset-less value makes the parse throw. The catch then
            // gives "", and that empty string is still put into the registration-end text below.
            val endRegistration = try {
                val endRegistrationDateRaw: String = attr.endRegistration
                DateFormats.format(
                    "dd.MM.yyyy, HH:mm",
                    DateFormats.parseDateTime(
                        "yyyy-MM-dd'T'HH:mm:ssXXX",
                        endRegistrationDateRaw,
                    )
                )
            } catch (t: Throwable) { "" }

            // Type, name, ticker, logo and uuid come from the top level of the result. Money,
            // dates, prices and trading fields come from its attributes.
            IpoShowOrderModel(
                type = result.type,
                name = result.name,
                ticker = result.ticker,
                iconUrl = result.logoUrl?.let { showOrderMapper.urlResolver.resolve(it) },
                uuid = result.uuid,
                statusName = rs.name,
                fullEndRegistration = showOrderMapper.resources.getFormattedText(
                    R.string.ipo_detail_registration_end,
                    endRegistration
                ),
                amount = Money(value = attr.amount, currency = currency),
                commission = Money(attr.commission, currency = currency),
                currency = currency,
                creationDate = showOrderMapper.formatMskDate(attr.dateOrder.create),
                cancelDate =  showOrderMapper.formatMskDate(attr.dateOrder.cancel),
                doneDate =  showOrderMapper.formatMskDate(attr.dateOrder.done),
                statusType = rs.type,
                cancelAvailable = rs.cancelAvailable,
                maxPrice = attr.maxPrice,
                minPrice = attr.minPrice,
                classCode = attr.classCode,
                account = attr.account,
                direction = attr.direction,
                orderType = attr.orderType,
                tradeSystemId = attr.tradeSystemId,
            )
        }
    /**
     * The signature time is passed by position as the request's third argument, after uuid and
     * signature.
     */
    override suspend fun getIpoCancelOrder(entity: IpoMakeCancelOrderModel): IpoCancelOrderModel {
        val response = apiService.cancelIpoOrder(
            rqUid = ApolloParam.rqUid(),
            rqTime = ApolloParam.rsTm(),
            request = IpoCancelOrderRequest(
                uuid = entity.uuid,
                signature = entity.signature,
                entity.signatureTime,
            )
        )
        val order = response.ipoCancelOrder
        val status = order.status
        // The cancel date, not the creation date, is what the returned model shows.
        val createDate: String = order.dateOrder.cancel
        // An empty cancel date gives "" with no Moscow-time label. A date that is present but
        // unparsable still gets the label with an empty time inside it.
        val dateStr: String =if (createDate.isEmpty()) {
            ""
        } else {
            val msktime = try {
                DateFormats.format(
                    "dd.MM.yyyy, HH:mm",
                    DateFormats.parseDateTime(
                        "yyyy-MM-dd'T'HH:mm:ssXXX",
                        createDate
                    )
                )
            } catch (e: Throwable) {
                ""
            }
            // The parsed time is wrapped in the ipo_list_msk text, so a cancelled order shows its
            // time together with the Moscow-time label.
            resourceProvider.resources.getFormattedText(R.string.ipo_list_msk, msktime)
        }

        // Status name and the labelled date are passed by position as the third and fourth
        // arguments.
        return IpoCancelOrderModel(
            uuid = order.uuid,
            statusType = status.type,
            status.name,
            dateStr,
        )
    }

    /**
     * The request carries the order id plus the simple signature time and signature, passed by
     * position in that order.
     */
    override suspend fun getIpoCancelOrderNew(entity: IpoMakeCancelOrderNewModel): IpoShowOrderNewModel {
        val response = apiService.cancelIpoOrderNew(
            rqUid = ApolloParam.rqUid(),
            ApolloParam.rsTm(),
            request = IpoCancelOrderNewRequest(
                orderId = entity.orderId,
                entity.simpleSignatureTime,
                entity.simpleSignature,
            )
        )

        // The reply is turned into the same IpoShowOrderNewModel the detail screen reads, so the
        // caller can show the updated order right after cancelling.
        return orderNewMapper.toOrderShowResponse(response)
    }

    /**
     * Shares toOrderShowResponse with the cancel call, so both return the same IpoShowOrderNewModel
     * shape.
     */
    override suspend fun getIpoShowOrderNew(orderId: String): IpoShowOrderNewModel {

            // A fresh request id and time are made on every call, so repeated detail requests are
            // never sent with the same id.
            val response = apiService.getOrderDetailNew(
                rqUid = ApolloParam.rqUid(),
                ApolloParam.rsTm(),
                request = IpoShowOrderNewRequest(orderId)
            )

        return orderNewMapper.toOrderShowResponse(response)
    }
}
