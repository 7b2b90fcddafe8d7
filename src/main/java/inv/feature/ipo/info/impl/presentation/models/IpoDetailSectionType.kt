package inv.feature.ipo.info.impl.presentation.models

/**
 * The sections of the IPO detail screen, in their on-screen order; each has its own list.
 */
enum class IpoDetailSectionType {
    ORDERS,
    INFO_FIELDS,
    DETAILS,
    USEFUL,
    RISKS,
}
