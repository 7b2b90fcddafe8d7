package sections

import inv.feature.sbercmsservice.api.domain.models.Place

/**
 * state may hold a failure, while places is null independently of it.
 */
data class SectionData(
    val state: Result<Place>,
    val places: List<Place>?,
)
