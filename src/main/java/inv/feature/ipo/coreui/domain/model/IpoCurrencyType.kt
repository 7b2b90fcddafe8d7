package inv.feature.ipo.coreui.domain.model

/** The offering's currency; mappers take it by the response's currency code, else UNKNOWN. */
enum class IpoCurrencyType {
    RUB,
    USD,
    EUR,
    CNY,
    HKD,
    UNKNOWN
}
