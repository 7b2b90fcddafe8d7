package inv.design.view.operation

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible

/**
 * The rows a trade completion adds under the status card: the traded amount, the failure text and
 * the tech collection block with its separator. They start hidden; the completion screen shows
 * them. contentScroll is the status layout's own motion layout.
 */
class OperationStatusContent(layout: OperationStatusLayout) {
    val amountValue = TextView(layout.context)
    val amountContainer = LinearLayout(layout.context).apply {
        orientation = LinearLayout.HORIZONTAL
        isVisible = false
        addView(amountValue)
    }
    val infoFailed = TextView(layout.context).apply { isVisible = false }
    val qualeNoSeparator = View(layout.context).apply { isVisible = false }
    val qualeNoContainer = FrameLayout(layout.context)
    val qualeNoBlock = LinearLayout(layout.context).apply {
        orientation = LinearLayout.VERTICAL
        isVisible = false
        addView(qualeNoSeparator)
        addView(qualeNoContainer)
    }
    val contentScroll: MotionLayout = layout.binding.layout

    init {
        layout.binding.bottomViewContainer.addView(amountContainer)
        layout.binding.bottomViewContainer.addView(infoFailed)
        layout.binding.bottomViewContainer.addView(qualeNoBlock)
    }
}
