/*
 * Pairs an image URL and text with a click action as one marker, compared and hashed over all
 * three fields.
 */
package app.component

class ImageButton2(
    val imageUrl: String,
    val text: String,
    clickAction: ClickAction.ExternalLink
) : Marker {

    /**
     * The constructor accepts only ExternalLink, but the property is exposed as the wider
     * ClickAction type, so equality compares ExternalLink links.
     */
    val clickAction: ClickAction = clickAction

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageButton2) return false

        if (imageUrl != other.imageUrl) return false
        if (text != other.text) return false
        if (clickAction != other.clickAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageUrl.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + clickAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageButton(imageUrl=${imageUrl}, text=${text}, clickAction=${clickAction})"
    }
}
