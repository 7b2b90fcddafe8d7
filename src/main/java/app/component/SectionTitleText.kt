package app.component

/**
 * Carries section title text as a marker whose equality and hash depend only on that text; it
 * prints as SectionTitleTextComponent.
 */
class SectionTitleText(val text: String) : Marker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionTitleText) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "SectionTitleTextComponent(text=${text})"
    }

}
