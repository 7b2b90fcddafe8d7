package inv.feature.ipo.coreui.domain.model

import app.locale.AppLocale
import java.util.Currency

/** The offering's currency; mappers take it by the response's currency code, else UNKNOWN. */
enum class IpoCurrencyType {
    RUB,
    USD,
    EUR,
    CNY,
    HKD,
    UNKNOWN;

    /** The currency's sign in the app's locale; UNKNOWN has none. */
    val currencySymbol: String?
        get() = if (this == UNKNOWN) null else Currency.getInstance(name).getSymbol(AppLocale.locale)
}
