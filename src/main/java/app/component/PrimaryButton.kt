/*
 * Joins button text with a click action into one marker, compared and hashed over both.
 */
package app.component

class PrimaryButton(
    val text: String,
    clickAction: ClickAction.ExternalLink
) : Marker {

    /**
     * Stored as ClickAction, though only an ExternalLink can be passed in, so equality comes down
     * to matching text and link.
     */
    val clickAction: ClickAction = clickAction

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimaryButton) return false

        if (text != other.text) return false
        if (clickAction != other.clickAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + clickAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrimaryButton(text=${text}, clickAction=${clickAction})"
    }

}
