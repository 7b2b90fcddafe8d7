package inv.feature.ipo.coreui.domain.model

/** The kind of offering; mappers take it by name from the response's type, else UNKNOWN. */
enum class IpoProductType {
    IPO,
    SPO,
    BFO,
    UNKNOWN
}
