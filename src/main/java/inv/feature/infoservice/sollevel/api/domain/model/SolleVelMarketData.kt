/*
 * Models one market metric shown in a selection. Every case carries a systemName, a display name,
 * an optional value string and an optional hint. Each case also fixes a Type that says how the
 * value string is to be read. Stock metrics and bond metrics are nested under two groups. The
 * price cases add a currency, while PE and DD add a period and an estimate flag.
 */
package inv.feature.infoservice.sollevel.api.domain.model

import inv.network.entity.currency.CurrencyType

/**
 * Модели рыночных данных по акциям для отображения в аналитических подборках
 */
sealed interface SolleVelMarketData {

    /**
     * Nullable at interface level, though every case here overrides it with a non-null String.
     */
    val name: String?
    val value: String?
    val hint: String?
    val type: Type

    /**
     * Acts only as a grouping: its nested classes implement SolleVelMarketData directly, so a type
     * check against StockData will not match them.
     */
    sealed class StockData(): SolleVelMarketData {

        data class PotentialGrowth(
            val systemName: String,
            override val name: String,
            override val value: String?,
            override val hint: String?
        ): SolleVelMarketData {
            /**
             * Set in the class body rather than the constructor, so it is left out of the data
             * class's equals, hashCode, copy and toString.
             */
            override val type = Type.PERCENT
        }

        /**
         * Shares its shape with CurrentPrice; the currency is required here, matching the CURRENCY
         * type.
         */
        data class TargetPrice(
            val systemName: String,
            override val name: String,
            override val value: String?,
            val currency: CurrencyType,
            override val hint: String?
        ): SolleVelMarketData {
            override val type = Type.CURRENCY
        }

        data class CurrentPrice(
            val systemName: String,
            override val name: String,
            override val value: String?,
            val currency: CurrencyType,
            override val hint: String?
        ): SolleVelMarketData {
            override val type = Type.CURRENCY
        }

        /**
         * period and isEstimate qualify the value, and DD carries the same two fields.
         */
        data class PE(
            val systemName: String,
            override val name: String,
            override val value: String?,
            val period: String,
            val isEstimate: Boolean,
            override val hint: String?
        ): SolleVelMarketData {
            override val type = Type.NUMBER
        }

        /**
         * Same fields as PE, but typed PERCENT instead of NUMBER.
         */
        data class DD(
            val systemName: String,
            override val name: String,
            override val value: String?,
            val period: String,
            val isEstimate: Boolean,
            override val hint: String?
        ): SolleVelMarketData {
            override val type = Type.PERCENT
        }
    }

    /**
     * Bond market data of a selection: rates and yields are percents, the maturity and offer dates
     * are dates, and the TLS rate is a plain number.
     */
    sealed class BondData(): SolleVelMarketData {

        /**
         * Like the stock cases, bond cases implement SolleVelMarketData directly rather than
         * BondData.
         */
        data class CouponRate(
            val systemName: String,
            override val name: String,
            override val value: String?,
            override val hint: String?
        ): SolleVelMarketData {
            override val type = Type.PERCENT
        }

        data class TLSRate(
            val systemName: String,
            override val name: String,
            override val value: String?,
            override val hint: String?
        ): SolleVelMarketData {
            override val type = Type.NUMBER
        }

        data class MaturityDate(
            val systemName: String,
            override val name: String,
            override val value: String?,
            override val hint: String?
        ): SolleVelMarketData {
            override val type = Type.DATE
        }

        data class OfferDate(
            val systemName: String,
            override val name: String,
            override val value: String?,
            override val hint: String?
        ): SolleVelMarketData {
            override val type = Type.DATE
        }

        data class MaturityEffectiveYield(
            val systemName: String,
            override val name: String,
            override val value: String?,
            override val hint: String?
        ): SolleVelMarketData {
            override val type = Type.PERCENT
        }

        data class OfferEffectiveYield(
            val systemName: String,
            override val name: String,
            override val value: String?,
            override val hint: String?
        ): SolleVelMarketData {
            override val type = Type.PERCENT
        }
    }

    /**
     * Formatting kind of a value string; each case fixes its own, e.g. TargetPrice is always
     * CURRENCY and MaturityDate always DATE.
     */
    enum class Type {
        NUMBER,
        PERCENT,
        CURRENCY,
        PRICE,
        PERCENTS,
        DATE,
        UNKNOWN
    }

    /**
     * Which date a bond's yield is counted to.
     */
    enum class YieldDateType {
        MATURITY,
        OFFER
    }
}
