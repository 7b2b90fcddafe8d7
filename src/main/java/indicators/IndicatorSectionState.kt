/*
 * Labelled section data identified by a string key; states sharing a key are equal and hash alike
 * regardless of label or section data.
 */
package indicators

import ralverel.data.SectionData

class IndicatorSectionState(
    val label: String,
    val sectionData: SectionData,
    val key: String,
) {

    // Identity is defined by the key alone
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IndicatorSectionState

        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
