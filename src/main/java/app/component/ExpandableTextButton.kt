/*
 * Holds the text shown collapsed and the text shown expanded as one marker, compared and hashed
 * over both strings.
 */
package app.component

class ExpandableTextButton(
    val collapsedText: String,
    val expandedText: String
) : Marker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpandableTextButton) return false

        if (collapsedText != other.collapsedText) return false
        if (expandedText != other.expandedText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = collapsedText.hashCode()
        // Multiplying the first hash by 31 makes the result order-sensitive, so swapped texts
        // usually hash differently.
        result = 31 * result + expandedText.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExpandableTextButton(collapsedText=${collapsedText}, expandedText=${expandedText})"
    }

}
