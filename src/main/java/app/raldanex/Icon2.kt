package app.raldanex

import inv.feature.corppayouts.domain.IconColor

/**
 * Generated equals and hashCode still compare by name and color.
 */
data class Icon2(
    val name: String,
    val color: IconColor,
) {
    // Printed under the label "Icon" instead of the class name
    override fun toString(): String {
        // This string is hand-written, so fields added to Icon2 will not appear in it.
        return "Icon(name=$name, color=$color)"
    }
}
