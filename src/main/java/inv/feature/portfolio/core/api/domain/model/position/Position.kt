package inv.feature.portfolio.core.api.domain.model.position

import app.money2.Money
import instrument.InstrumentId
import inv.util.instruments.MarketType
import java.math.BigDecimal
import java.util.Currency

/**
 * One position of an agreement's account from the positions response. averagePrice is the
 * average position price as received; avgPrice is the same price, converted for bonds by face
 * value. amount reads quantity.
 */
data class Position(
    @JvmField val agreementNumber: String,
    @JvmField val instrumentId: InstrumentId?,
    @JvmField val state: State,
    @JvmField val mode: Mode,
    @JvmField val positionType: PositionType,
    @JvmField val marketType: MarketType,
    @JvmField val currency: Currency?,
    @JvmField val value: Money?,
    @JvmField val averagePrice: Money?,
    @JvmField val avgPrice: Money?,
    @JvmField val quantity: BigDecimal,
    @JvmField val timeUpdated: String?,
    @JvmField val key: String?,
    @JvmField val classCode: String?,
    /** The name of the account the position is held on. */
    @JvmField val account: String? = null,
) {
    val amount: BigDecimal
        get() = quantity

    enum class State {
        OPENED,
        BLOCKED,
        UNKNOWN,
    }

    /** Settlement mode, from T0 to TX in order, so modes compare by their order. */
    enum class Mode {
        T0,
        T1,
        T2,
        TX,
        UNKNOWN,
    }

    enum class PositionType {
        SECURITIES,
        CURRENCIES,
        UNKNOWN,
    }
}
