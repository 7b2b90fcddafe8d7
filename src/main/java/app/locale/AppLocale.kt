package app.locale

import java.util.Locale

/** The locale that the app formats numbers, dates and currency symbols in. */
object AppLocale {

    @JvmField
    val locale: Locale = Locale("ru", "RU")

    /** The same locale, under the name the futures mapper reads currency symbols in. */
    @JvmField
    val RUSSIA: Locale = locale
}
