/*
 * Carries one disclaimer text as a marker, equal and hashed by that text alone; it prints under
 * the name DisclaimerTextComponent.
 */
package app.component

class DisclaimerText(val text: String) : Marker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisclaimerText) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "DisclaimerTextComponent(text=${text})"
    }

}
