package currency

import app.money2.rubCurrency
import java.util.Currency

/**
 * The currency an account's portfolio preferences start with: roubles.
 */
object CurrencyDefaults {
    val currency: Currency = rubCurrency
}
