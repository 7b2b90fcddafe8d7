/*
 * Modifier element that passes a new size to its callback, skipping updates equal to the last size
 * it recorded.
 */
package compose.modifier

import androidx.activity.t_2
import androidx.compose.ui.platform.t0_2
import androidx.compose.ui.platform.u0_2
import ui.unit.IntSize

internal class SizeChangeModifier(
    val onSizeChanged: (IntSize) -> Unit,
    inspectorInfo: t0_2.() -> Unit
) : u0_2(inspectorInfo), SizeListener {

    /**
     * Both dimensions start at Int.MIN_VALUE, a value no layout size takes, so the first update
     * differs.
     */
    private var lastSize = t_2.g(Int.MIN_VALUE, Int.MIN_VALUE)

    override fun updateSize(size: Long) {
        if (!IntSize.areEqual(lastSize, size)) {
            onSizeChanged(IntSize(size))
            // Updated only after the callback returns, so if the callback throws, the same size is
            // reported again.
            lastSize = size
        }
    }

    override fun equals(other: Any?): Boolean {
        val element = other as? SizeChangeModifier ?: return false
        return onSizeChanged == element.onSizeChanged
    }

    override fun hashCode(): Int = onSizeChanged.hashCode()
}
