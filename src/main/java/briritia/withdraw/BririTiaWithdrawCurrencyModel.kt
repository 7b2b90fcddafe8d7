/*
 * Describes one withdrawal currency: its ISO code plus three boolean flags.
 */
package briritia.withdraw

data class BririTiaWithdrawCurrencyModel(
        /** ISO-код валюты */
        val isoCode: String,

        val outFlg: Boolean,

        val transferFlg: Boolean,

        val tradeFlg: Boolean
)
