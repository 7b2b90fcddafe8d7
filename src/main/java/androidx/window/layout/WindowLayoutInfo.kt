/*
 * Wraps the display features of a window layout as a value whose equality, hash code and text all
 * derive from that one list.
 */
package androidx.window.layout

/**
 * Holds the list of [DisplayFeature]s of the current window layout.
 */
public class WindowLayoutInfo(
    public val displayFeatures: List<DisplayFeature>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || WindowLayoutInfo::class.java != other::class.java) return false

        val that = other as WindowLayoutInfo
        return displayFeatures == that.displayFeatures
    }

    override fun hashCode(): Int = displayFeatures.hashCode()

    /**
     * For features A and B this yields "WindowLayoutInfo{ DisplayFeatures[A, B] }", each written
     * with its own toString, and an empty list gives "WindowLayoutInfo{ DisplayFeatures[] }".
     */
    override fun toString(): String = displayFeatures.joinToString(
        ", ",
        "WindowLayoutInfo{ DisplayFeatures[",
        "] }"
    )
}
