package section.state

import common.result2.Result2
import inv.feature.sbercmsservice.api.domain.models.Place

/** A section's state from its plain result (Result2.Idle when there is none) and its place. */
fun SectionData(result: Any?, place: Place?) = SectionData(Result2<Any?>(result), place)
