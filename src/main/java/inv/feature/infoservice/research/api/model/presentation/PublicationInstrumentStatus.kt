package inv.feature.infoservice.research.api.model.presentation

/**
 * What a publication's selection did with an instrument: added it, or took it out.
 */
enum class PublicationInstrumentStatus {
    NEW,
    DELETE,
}
