package inv.feature.ipo.trade.api.domain.models

import android.os.Parcelable
import inv.feature.ipo.info.api.domain.models.TradeSection
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Данные об оферте, необходимые для торгов и отображения данных
 */
@Parcelize data class IpoTradeOfertaOfferDetailsModel(
    val instrumentId: String,
    val oneLotQuantity: Int,
    val logoUrl: String?,
    val shortName: String,
    val price: BigDecimal,
    val priceInMarket: BigDecimal?,

    /** Обозначения ценной бумаги */
    val ticker: String,
    val currencyCode: String,
    val classCode: String,

    /**
     * тип продукта (рынок, на котором идут торги), см. [TradeSection]
     */
    val tradeSection: TradeSection,

    /**
     * Направление операции покупку/продажа
     */
    val direction: String,

    /**
     * Тип поручения
     */
    val orderType: String,

    /**
     * Идентификатор торговой системы
     */
    val tradeSystemId: String,

    val name: String,

    /**
     * Дата окончания, после которой нельзя оставлять заявок
     */
    val endOrderPlacement: String,

    val commissionTooltip: String?,
    val commissionDesc: String?
) : Parcelable
