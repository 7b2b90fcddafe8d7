package section.state

import common.result2.Result2
import inv.feature.sbercmsservice.api.domain.models.Place

class SectionData(
    val state: Result2<*>,
    val place: Place?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionData) return false
        if (state != other.state) return false
        // place is compared by value, so separate but equal Place objects keep the sections
        // equal.
        if (place != other.place) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + (place?.hashCode() ?: 0)
        return result
    }

    /** This state at another place. */
    fun copy(state: Result2<*> = this.state, place: Place? = this.place) = SectionData(state, place)

    override fun toString(): String {
        return "SectionData(state=$state, place=$place)"
    }

}
