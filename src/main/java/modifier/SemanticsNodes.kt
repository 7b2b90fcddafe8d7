package modifier

import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties

/** The semantics that this node sets, applied to a fresh configuration. */
fun SemanticsModifierNode.configuration(): SemanticsConfiguration {
    val config = SemanticsConfiguration()
    with(this) { config.applySemantics() }
    return config
}

/** A node is focusable when its semantics carry the focused state. */
val SemanticsConfiguration.isFocusable: Boolean
    get() = contains(SemanticsProperties.Focused)
