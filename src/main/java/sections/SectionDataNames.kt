package sections

import common.result2.Result2
import inv.feature.sbercmsservice.api.domain.models.Place

/**
 * SectionData in the named form that the banner section's view model builds it with: a Result2 is
 * taken as the state, any other value (Result2.Idle when there is nothing to show) is wrapped in one.
 */
fun SectionData(content: Any?, placePath: List<Place>?) =
    SectionData(state = content as? Result2<*> ?: Result2<Any?>(content), places = placePath)
