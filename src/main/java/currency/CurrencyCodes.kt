package currency

import app.currency3.UiHelpers
import java.util.Currency

/** The currency this ISO code names; an unknown code throws. */
fun String.asCurrency(): Currency = UiHelpers.getCurrencyOrThrow(this)
