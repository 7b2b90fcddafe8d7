/*
 * Modifier element that runs its receiver lambda on each coordinator passed to applyCoordinator.
 * The inspector info goes to the superclass.
 */
package compose.modifier

import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.platform.t0_2
import androidx.compose.ui.platform.u0_2

class LambdaInspectable(
    private val block: ContextRunner.() -> Unit,
    inspectorInfo: t0_2.() -> Unit
) : u0_2(inspectorInfo), DiffUtil {
    override fun applyCoordinator(coordinator: NodeCoordinator) = coordinator.block()

    /**
     * Only the lambda is compared, so instances whose inspector info differs still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        val otherModifierElement = other as? LambdaInspectable ?: return false
        return block == otherModifierElement.block
    }

    override fun hashCode(): Int = block.hashCode()
}
