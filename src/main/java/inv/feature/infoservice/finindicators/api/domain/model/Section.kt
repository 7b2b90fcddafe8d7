package inv.feature.infoservice.finindicators.api.domain.model

/** The section of the indicators screen that an indicator belongs to, by the code the server gives it. */
enum class Section {
    INCREASE,
    UNKNOWN,
}
