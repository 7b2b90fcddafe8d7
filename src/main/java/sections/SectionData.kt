/*
 * Pairs a Result2 state of any type with an optional list of places.
 */
package sections

import common.result2.Result2
import inv.feature.sbercmsservice.api.domain.models.Place

data class SectionData(
    val state: Result2<*>,
    val places: List<Place>?,
)
