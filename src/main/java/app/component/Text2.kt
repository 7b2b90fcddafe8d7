package app.component

/**
 * Wraps a plain text string as a marker, equal and hashed by that string alone; it prints as
 * TextComponent.
 */
class Text2(val text: String) : Marker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Text2) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "TextComponent(text=${text})"
    }

}
