package inv.feature.ipo.coreui.domain.model

/**
 * The kind of offering on the order screens, taken by name from the order's type; IPO and SPO
 * are share placements ([isStock]), OFERTA a buy-back offer, anything else UNKNOWN.
 */
enum class IpoProductTypeNew(val isStock: Boolean) {
    IPO(true),
    SPO(true),
    OFERTA(false),
    UNKNOWN(false);

    companion object {
        @JvmStatic
        fun from(type: String?): IpoProductTypeNew = entries.firstOrNull { it.name == type } ?: UNKNOWN
    }
}
