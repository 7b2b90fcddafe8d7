package inv.feature.ipo.info.impl.presentation.models

/**
 * The sections of the offer detail screen, in their on-screen order; each has its own list.
 */
enum class IpoOfertaDetailSectionType {
    INFO_FIELDS,
    OFERTA_DESCRIPTION,
    PERIODS,
    ABOUT_COMPANY,
    RISKS,
}
