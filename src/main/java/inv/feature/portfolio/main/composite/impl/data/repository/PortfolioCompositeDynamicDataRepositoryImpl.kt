/*
 * Keeps a socket exchange open for portfolio positions: addItem writes a request for the chosen
 * portfolio item, and loadItems reads the parsed replies. Each successful reply pushes the current
 * item's content into contentFlow and the non-null item list into itemsFlow, while failures become
 * SocketError values on errorFlow. The public flows are views over that shared state: eventFlow
 * maps content into PortfolioItemContent by type, portfolioFlow builds a full
 * PortfolioAssetsElement from the same content, and itemListFlow turns the list into PortfolioItem
 * values. Nothing reaches these flows unless loadItems is being collected, and with no replay a
 * subscriber sees only replies emitted after it starts collecting.
 */
package inv.feature.portfolio.main.composite.impl.data.repository

import app.portfolio.analytics2.PortfolioAnalytics
import portfolio.assets2.AccountGroups
import portfolio.assets2.AssetByIndustriesGroups
import portfolio.assets2.AssetByTypeGroups
import portfolio.assets2.DalbeTixParts
import portfolio.assets2.DalbeTixValues
import data.assetmapper.AssetSectionFactory
import app.currency6.CurrencyAsset
import app.currency6.PortfolioAssetId
import app.currency6.PortfolioAssetMarketOptions
import app.currency6.PortfolioAssetPresentationOptions
import app.currency6.SecuritiesAsset
import portfolio.assets.PortfolioAssetsElement
import app.asset.SecuritiesAssetValue
import app.currency3.UiHelpers
import decimals.DecimalUtils
import portfoliosettings.AccountNameFormatter
import app.widget.base.ContractType
import app.widget.base.FortsContract
import app.widget.base.FortsGroupData
import app.widget.base.FortsMarket
import app.widget.base.FortsMoneyLimits
import app.widget.base.WidgetMarker
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import inv.feature.portfolio.main.composite.impl.data.model.PortfolioItemRequest
import inv.feature.portfolio.main.composite.impl.data.model.PortfolioItemTypeDto
import inv.feature.portfolio.main.composite.impl.data.model.socket.PortfolioDynamicDataDto
import inv.feature.portfolio.main.composite.impl.data.model.socket.PortfolioItemContentDataDto
import inv.feature.portfolio.main.composite.impl.data.model.socket.PortfolioItemDto
import inv.feature.portfolio.main.composite.impl.domain.SocketError
import inv.socketio.SocketResult
import portfolio2.PortfolioItemContent
import app.portfolio.mapping.PortfolioDomainMapper
import app.portfolio.mapping.PortfolioItemMapperFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import logging.Logger2
import portfolio.flow.PortfolioItemFlow
import portfolio.composite.PortfolioDynamicDataRepository
import app.socket.DataExchangeKey
import app.socket.ReadWriteSocket
import app.socket.SocketEndpoint
import app.socket.SocketOpenConfig
import app.socket.SocketStreams
import app.rpc.SocketData
import app.rpc.CorrelationMap

/**
 * socketStreams and socketEndpoint are used only while fields are initialised, to build the socket
 * and the connection flow, so they are not kept as properties.
 */
class PortfolioCompositeDynamicDataRepositoryImpl(
    socketStreams: SocketStreams,
    socketEndpoint: SocketEndpoint,
    private val itemMapper: PortfolioDomainMapper,
    private val dataMapper: PortfolioItemMapperFactory,
    private val assetMapper: AssetSectionFactory,
    private val analytics: PortfolioAnalytics,
    private val textMapper: AccountNameFormatter,
    private val eventBus: PortfolioItemFlow,
) : PortfolioDynamicDataRepository {

    // Сокет-реализация
    private val socketSource: ReadWriteSocket<PortfolioItemRequest, PortfolioDynamicDataDto> =
        socketStreams.createReadWriteSocket(
            PortfolioItemRequest::class.java,
            PortfolioDynamicDataDto::class.java,
            socketEndpoint,
            DataExchangeKey("position", "position"),
            SocketOpenConfig(false, 3),
            CorrelationMap(),
        )

    // Состояние
    private val contentFlow =
        MutableSharedFlow<PortfolioItemContentDataDto?>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Like contentFlow, extraBufferCapacity 1 with DROP_OLDEST means emit never suspends: a slow
     * collector keeps only the newest pending list, and with no subscribers the value is simply
     * dropped.
     */
    private val itemsFlow =
        MutableSharedFlow<List<PortfolioItemDto>>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Has no buffer, so emit suspends until every subscriber has taken the error; because
     * handleResult runs inside the loadItems collect, a slow error subscriber delays reading
     * further socket results, while with no subscribers the error is lost.
     */
    private val errorFlow = MutableSharedFlow<SocketError>()

    // События сокет-сурса
    private val eventFlow: Flow<PortfolioItemContent> = contentFlow.mapNotNull { dto ->
        if (dto == null) return@mapNotNull null
        // The agreement number is formatted through textMapper only when present; it is computed
        // for every type but only the else branch passes it on.
        val agreementNumber = dto.agreementNumber?.let { textMapper.getString(it) }
        // A reply whose type is null yields null, and mapNotNull drops it, so nothing is emitted
        // for it.
        when (dto.type ?: return@mapNotNull null) {
            PortfolioItemTypeDto.AGGREGATION -> {
                // values and profits fall back to empty lists when missing, while errors stays
                // null when absent, so consumers can tell a missing errors field from an empty
                // one.
                val aggregationMapper = dataMapper.mappers
                PortfolioItemContent.AggregationPortfolioItemContent(
                    values = dto.values.orEmpty().map { aggregationMapper.moneyMapper.map(it) },
                    profits = dto.profits.orEmpty().map { aggregationMapper.profitMapper.map(it) },
                    errors = dto.errors?.map { aggregationMapper.errorMapper.map(it) },
                    title = dto.title
                )
            }
            // The IIS and brokerage onboarding types both become the same content class with only
            // the title, so the content alone does not tell them apart.
            PortfolioItemTypeDto.ON_BOARDING_IIS -> {
                PortfolioItemContent.OnboardingPortfolioItemContent(dto.title)
            }
            PortfolioItemTypeDto.ON_BOARDING_BROKERAGE -> {
                PortfolioItemContent.OnboardingPortfolioItemContent(dto.title)
            }
            else -> dataMapper.itemMapper.mapItem(dto, agreementNumber)
        }
    }

    // Соединение с сервисом
    private val connectionFlow: Flow<Boolean> = socketStreams.events.map { it == "connect" }

    // Состояние портфеля
    private val portfolioFlow = contentFlow.filterNotNull()
        .map { dto ->
            PortfolioAssetsElement(
                PortfolioItemType.valueOf(dto.type.name),
                dto.agreementNumber,
                dto.assetsByTypes.map {
                    // PortfolioItemType.valueOf expects a constant named exactly like the DTO type
                    // and throws otherwise, ending this flow for the collector; by-type groups use
                    // the commonMappers set, and each missing value list becomes empty.
                    AssetByTypeGroups(
                        type = it.type,
                        typeName = it.typeName,
                        parts = DalbeTixParts(it.part, it.longPart, it.shortPart),
                        values = DalbeTixValues(
                            groupValue = it.groupValue.orEmpty().map { assetMapper.commonMappers.commonValueMapper.map(it) },
                            longValue = it.longValue.orEmpty().map { assetMapper.commonMappers.commonValueMapper.map(it) },
                            shortValue = it.shortValue.orEmpty().map { assetMapper.commonMappers.commonValueMapper.map(it) }
                        ),
                        profits = it.profits.orEmpty().map { assetMapper.commonMappers.profitMapper.map(it) },
                        errors = it.errors.orEmpty().map { assetMapper.commonMappers.errorMapper.map(it) },
                    )
                },
                dto.assetsByIndustries.map {
                    // Industry groups have the same shape as type groups but are converted with
                    // the profitMappers set rather than commonMappers.
                    AssetByIndustriesGroups(
                        industry = it.industry,
                        industryName = it.industryName,
                        parts = DalbeTixParts(it.part, it.longPart, it.shortPart),
                        values = DalbeTixValues(
                            groupValue = it.groupValue.orEmpty().map { assetMapper.profitMappers.commonValueMapper.map(it) },
                            longValue = it.longValue.orEmpty().map { assetMapper.profitMappers.commonValueMapper.map(it) },
                            shortValue = it.shortValue.orEmpty().map { assetMapper.profitMappers.commonValueMapper.map(it) }
                        ),
                        profits = it.profits.orEmpty().map { assetMapper.profitMappers.profitMapper.map(it) },
                        errors = it.errors.orEmpty().map { assetMapper.profitMappers.errorMapper.map(it) },
                    )
                },
                dto.assets.securities.orEmpty().map {
                    // A negative quantity marks a short position, e.g. quantity -10 gives isShort
                    // true and quantity 5 gives false.
                    val isShort = DecimalUtils.isNegative(it.quantity)
                    val type = it.type
                    // Группа актива без учёта направления позиции
                    val groupId = it.ticker + it.market + it.classCode
                    // sortId splits one instrument by direction while groupId joins them: ticker
                    // "ABC", market "M", classCode "C" gives groupId "ABCMC" and sortId
                    // "ABCMC_SHORT" for a negative quantity or "ABCMC_LONG" otherwise.
                    SecuritiesAsset(
                        PortfolioAssetPresentationOptions(
                            name = it.name,
                            assetMapper.detailMappers.formatter.format(it.logo),
                            quantity = it.quantity
                        ),
                        marketOptions = PortfolioAssetMarketOptions(
                            values = it.values.orEmpty().map { dto ->
                                SecuritiesAssetValue(
                                    type = dto.type,
                                    currencyCode = dto.currency,
                                    dto.value
                                )
                            },
                            profits = it.profits.orEmpty().map { assetMapper.detailMappers.profitMapper.map(it) },
                            currentPrice = it.currentPrice,
                            currencyCode = it.currencyCode,
                            currency = UiHelpers.findCurrency(it.currencyCode),
                            it.isActiveForTrade,
                        ),
                        errors = it.errors.orEmpty().map { assetMapper.detailMappers.errorMapper.map(it) },
                        isShort = isShort,
                        assetId = PortfolioAssetId(
                            ticker = it.ticker,
                            market = it.market,
                            classCode = it.classCode,
                            type = type,
                            industry = it.industry,
                            sortId = groupId + if (isShort) "_SHORT" else "_LONG",
                            groupId,
                        ),
                        beforeMaturityDay = it.beforeMaturityDay
                    )
                },
                dto.assets.currencies.orEmpty().map {
                    // Currency holdings use the summaryMappers set, and the currency object is
                    // looked up from the code via UiHelpers.findCurrency, the same lookup used for
                    // securities.
                    CurrencyAsset(
                        PortfolioAssetPresentationOptions(
                            name = it.name,
                            assetMapper.summaryMappers.formatter.format(it.logo),
                            quantity = it.quantity
                        ),
                        currencyCode = it.currencyCode,
                        currency = UiHelpers.findCurrency(it.currencyCode),
                        values = it.value.orEmpty().map { assetMapper.summaryMappers.commonValueMapper.map(it) },
                        it.exchangeRate.orEmpty().map { assetMapper.summaryMappers.commonValueMapper.map(it) },
                        it.errors.orEmpty().map { assetMapper.summaryMappers.errorMapper.map(it) },
                    )
                },
                dto.accounts.orEmpty().map {
                    // A missing accounts list yields no account groups; accounts are converted
                    // with the errorMappers set.
                    AccountGroups(
                        number = it.number,
                        it.name,
                        it.part,
                        it.groupValue.orEmpty().map { assetMapper.errorMappers.commonValueMapper.map(it) },
                        profits = it.profits.orEmpty().map { assetMapper.errorMappers.profitMapper.map(it) },
                        errors = it.errors.orEmpty().map { assetMapper.errorMappers.errorMapper.map(it) },
                    )
                },
                dto.forts?.let { fortsDto ->
                    FortsMarket(
                        contracts = fortsDto.contracts.orEmpty().map { contract ->
                            FortsContract(
                                code = contract.code,
                                contract.logo,
                                name = contract.name,
                                ContractType(
                                    type = contract.type,
                                    typeName = contract.typeName,
                                    when (contract.subType) {
                                        "calcFutures" -> WidgetMarker.NoneMarker()
                                        "delivFutures" -> WidgetMarker.EmptyMarker()
                                        else -> WidgetMarker.SharedMarker()
                                    },
                                    contract.subTypeName,
                                ),
                                quantity = contract.quantity,
                                contract.currentPrice,
                                contract.currencyCode,
                                assetMapper.formatter.holder.mapper.map(contract.varMargin),
                            )
                        },
                        FortsMoneyLimits(
                            initialMargin = assetMapper.formatter.mapper.map(fortsDto.moneyLimits.initialMargin),
                            currentPos = assetMapper.formatter.mapper.map(fortsDto.moneyLimits.currentPos),
                        ),
                        groupData = fortsDto.groupData.run {
                            // Contracts above take their marker from subType: "calcFutures" gives
                            // NoneMarker, "delivFutures" gives EmptyMarker, and any other value
                            // gives SharedMarker; here name, part and relativeProfit pass through,
                            // while value and absoluteProfit go through formatter.mapper.
                            FortsGroupData(
                                name = name,
                                value = assetMapper.formatter.mapper.map(value),
                                part = part,
                                relativeProfit = relativeProfit,
                                absoluteProfit = assetMapper.formatter.mapper.map(absoluteProfit),
                            )
                        }
                    )
                },
            )
        }

    // Элементы портфеля
    private val itemListFlow: Flow<List<PortfolioItem>> = itemsFlow.mapNotNull { items ->
        items?.mapNotNull<PortfolioItemDto, PortfolioItem> {
            // Entries with a null type are skipped instead of failing the whole list.
            when (val type = it.type) {
                null -> null
                // Only aggregation and agreement items carry the server's isCurrent flag onward.
                PortfolioItemTypeDto.AGGREGATION ->
                    PortfolioItem.AggregationPortfolioItem(PortfolioItemType.AGGREGATION, it.isCurrent)
                // Onboarding items are always created with false, whatever isCurrent the reply
                // contained.
                PortfolioItemTypeDto.ON_BOARDING_IIS -> PortfolioItem.OnBoardingIisPortfolioItem(false)
                PortfolioItemTypeDto.ON_BOARDING_BROKERAGE -> PortfolioItem.OnBoardingBrokeragePortfolioItem(false)
                else -> {
                    // Every other DTO type is looked up by the same constant name, so the enum
                    // names on both sides must match.
                    val itemType = PortfolioItemType.valueOf(type.name)
                    // Agreement items cannot exist without a number; a missing one throws
                    // IllegalArgumentException inside the flow, which ends collection of
                    // itemListFlow.
                    val agreementNumber = requireNotNull(it.agreementNumber) {
                        "Для этого типа наличие даннного поля обязательно!"
                    }
                    PortfolioItem.AgreementPortfolioItem(itemType, it.isCurrent, agreementNumber)
                }
            }
        }
    }

    /**
     * Resets the replay caches of both data flows; errorFlow is not touched.
     */
    override fun clear() {
        contentFlow.resetReplayCache()
        itemsFlow.resetReplayCache()
    }

    /**
     * Sends the request for the chosen item over the socket and then announces the choice on the
     * shared item bus; replies arrive later through loadItems.
     */
    override fun addItem(item: PortfolioItem) {
        Logger2.root.debug("setCurrentItem($item)")
        // The when is used as an expression, so every PortfolioItem subtype must map to a request:
        // agreement items ask for detail by number, the rest ask by a fixed type string.
        val request: PortfolioItemRequest = when (item) {
            // Детальный показ договора
            is PortfolioItem.AgreementPortfolioItem -> PortfolioItemRequest.DetailItemRequest(item.number)
            // Агрегация
            is PortfolioItem.AggregationPortfolioItem -> PortfolioItemRequest.TypeItemRequest("AGGREGATION")
            // Заглушка открытия ИИС
            is PortfolioItem.OnBoardingIisPortfolioItem -> PortfolioItemRequest.TypeItemRequest("IIS_ONBOARDING")
            // Заглушка открытия Брокерского счета
            is PortfolioItem.OnBoardingBrokeragePortfolioItem -> PortfolioItemRequest.TypeItemRequest("BROKERAGE_ONBOARDING")
        }
        // The request is written before the item is published; tryEmit does not suspend and its
        // Boolean result is ignored, so when the bus has no room the item is not published.
        socketSource.write(request)
        eventBus.portfolioItems.tryEmit(item)
    }

    /**
     * Suspends for as long as the parsed stream produces results; each result is handled to
     * completion, including suspending emits, before the next one is read.
     */
    override suspend fun loadItems() {
        socketSource.readParsed().collect(::handleResult)
    }

    override fun connectionStateFlow() = connectionFlow
    override fun mappedNotNullFlow() = eventFlow
    /**
     * Despite the name, this returns the mapped asset element flow, while mappedItemsFlow returns
     * the item list.
     */
    override fun itemsFlow() = portfolioFlow
    override fun mappedItemsFlow() = itemListFlow
    /**
     * Exposes errorFlow as mutable, so callers can emit errors into it as well as collect them.
     */
    override fun updatesFlow(): MutableSharedFlow<SocketError> = errorFlow


    private suspend fun handleResult(result: SocketData<PortfolioItemRequest, PortfolioDynamicDataDto>) {
        when (val response = result.response) {
            is SocketResult.Failure -> {
                // Every failure is logged, whatever its status code.
                Logger2.root.error("Connection failed with message ${response.errorMessage}")
                // Known negative codes map to specific errors, e.g. -5 gives
                // SOCKET_PING_TIMEOUT_ERROR_CODE; -1, -6 and any other code give
                // SOCKET_UNDEFINED_ERROR_CODE.
                errorFlow.emit(
                    when (response.statusCode) {
                        -8 -> SocketError.SOCKET_FORCE_DISCONNECTED_ERROR_CODE
                        -7 -> SocketError.SOCKET_REMOTE_FORCE_DISCONNECTED_ERROR_CODE
                        -5 -> SocketError.SOCKET_PING_TIMEOUT_ERROR_CODE
                        -4 -> SocketError.SOCKET_CONNECTION_TIMEOUT_ERROR_CODE
                        -3 -> SocketError.SOCKET_FIRST_CONNECTION_ERROR_CODE
                        -2 -> SocketError.SOCKET_CLOSED_TRANSPORT_ERROR_CODE
                        else -> SocketError.SOCKET_UNDEFINED_ERROR_CODE
                    }
                )
            }

            is SocketResult.Success -> {
                Logger2.root.debug("Emitting value")
                // A success with null data emits nothing on either flow.
                response.data?.run {
                    // Content is emitted before the list; the content may be null, which
                    // contentFlow accepts and the derived flows filter out, and null entries are
                    // removed from the list before it is emitted.
                    contentFlow.emit(currentPortfolioItemContentData)
                    itemsFlow.emit(items.filterNotNull())
                }
            }

            else -> Unit
        }
    }
}
