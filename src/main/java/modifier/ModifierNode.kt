package modifier

/** SemanticsModifierNode under the name that the first commit's imports give it. */
typealias ModifierNode = androidx.compose.ui.node.SemanticsModifierNode
