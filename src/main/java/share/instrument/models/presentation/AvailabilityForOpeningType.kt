package share.instrument.models.presentation

/** Whether the investor may open (buy) an instrument: unqualified investors are refused some. */
enum class AvailabilityForOpeningType {
    AVAILABLE,
    UNAVAILABLE_FOR_UNQUALIFIED,
}
